package app.config.remote.fetch;

import core.kit.feature.config.AdConfigViewModel;

/**
 * The shared remote ad settings, under the type some wallet screens keep it as
 * (FacebookAdHelper.getConfigManager()).
 */
public class ConfigManager extends AdConfigViewModel {
}
