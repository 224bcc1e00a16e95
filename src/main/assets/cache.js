// LoadUrlActivity answers every script request of a page with this file, so no page script runs.
