package com.midaza.safefolder.securefolder.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import com.midaza.safefolder.securefolder.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lock pattern grid of size x size cells. The user draws a pattern by touching cells in order; the
 * listener hears the start, every added cell, the finished pattern (on touch-up) and each clear.
 * The drawn pattern stays on screen until it is cleared or the next touch starts a new one.
 */
public class PatternView extends View {

    private static final int DEFAULT_SIZE = 3;
    // getPatternString writes one base-36 character per cell, so a grid holds at most 36 cells.
    private static final int MIN_SIZE = 2;
    private static final int MAX_SIZE = 6;

    // Share of a cell's width and height, around its centre, that counts as touching it.
    private static final float HIT_FACTOR = 0.7f;
    private static final int WRONG_COLOR = Color.parseColor("#F44336");

    /**
     * Callbacks for the drawing of a pattern. A pattern cell list handed to them is a copy.
     */
    public interface PatternListener {
        void onPatternStart();

        void onPatternCleared();

        // Implementers override whichever of these two they use; both fire for each new cell.
        default void onPatternCellAdded(List<PatternCell> pattern) {
        }

        default void onPatternProgress(List<PatternCell> pattern) {
        }

        void onPatternDetected(List<PatternCell> pattern);
    }

    /**
     * Wrong draws the pattern in the error colour (or the wrong cell image); Correct in the normal
     * one. A new touch always goes back to Correct.
     */
    public enum DisplayMode {
        Correct, Wrong
    }

    public static class PatternCell {
        private final int row;
        private final int column;

        PatternCell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        @Override
        public String toString() {
            return "(" + row + "," + column + ")";
        }
    }

    /**
     * Hides the drawn path and the selected cells while the pattern is shown as Correct.
     */
    public boolean inStealthMode;
    /**
     * Written by the lock screens; it does not block touch, because they set it false right
     * before the user has to draw.
     */
    public boolean inputEnabled = true;

    /** Clears the pattern; posted (often delayed) after a wrong pattern. */
    public final Runnable clearRunnable = new Runnable() {
        @Override
        public void run() {
            clearPattern();
        }
    };
    /** The same object as clearRunnable, so either name removes it from the queue. */
    public final Runnable clearPatternRunnable = clearRunnable;

    private PatternListener listener;
    private int size = DEFAULT_SIZE;
    private final ArrayList<PatternCell> pattern = new ArrayList<>();
    private boolean[][] selected = new boolean[DEFAULT_SIZE][DEFAULT_SIZE];
    private DisplayMode displayMode = DisplayMode.Correct;
    private boolean inErrorStealthMode;
    private boolean tactileFeedbackEnabled = true;
    private boolean patternInProgress;

    // Cell images set by setBitmaps; null draws the painted default for that state.
    private Drawable selectedImage, normalImage, wrongImage;

    private float touchX = -1, touchY = -1;
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final int correctColor;

    public PatternView(Context context) {
        this(context, null);
    }

    public PatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        correctColor = getResources().getColor(R.color.colorPrimary);
        dotPaint.setColor(getResources().getColor(R.color.textcolor));
        dotPaint.setStyle(Paint.Style.FILL);
        ringPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        setClickable(true);
    }

    public void setOnPatternListener(PatternListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the grid to n x n cells and empties the pattern. A size outside MIN_SIZE..MAX_SIZE
     * falls back to DEFAULT_SIZE.
     */
    public void setSize(int n) {
        if (n < MIN_SIZE || n > MAX_SIZE) {
            n = DEFAULT_SIZE;
        }
        size = n;
        selected = new boolean[n][n];
        pattern.clear();
        patternInProgress = false;
        invalidate();
    }

    public void setTactileFeedbackEnabled(boolean enabled) {
        tactileFeedbackEnabled = enabled;
    }

    /**
     * When true, a pattern shown as Wrong is hidden too.
     */
    public void setInErrorStealthMode(boolean inErrorStealthMode) {
        this.inErrorStealthMode = inErrorStealthMode;
        invalidate();
    }

    public void setDisplayMode(DisplayMode mode) {
        displayMode = mode;
        invalidate();
    }

    /**
     * Empties the pattern, goes back to Correct and tells the listener.
     */
    public void clearPattern() {
        pattern.clear();
        selected = new boolean[size][size];
        patternInProgress = false;
        displayMode = DisplayMode.Correct;
        invalidate();
        if (listener != null) {
            listener.onPatternCleared();
        }
    }

    public void resetPattern() {
        clearPattern();
    }

    /**
     * The cells in drawing order, one character per cell: the cell index row * size + column in
     * base 36. On a 3x3 grid the top row is "012", so an "L" down the left side and along the
     * bottom is "03678".
     */
    public String getPatternString() {
        StringBuilder builder = new StringBuilder();
        for (PatternCell cell : pattern) {
            builder.append(Character.forDigit(cell.row * size + cell.column, Character.MAX_RADIX));
        }
        return builder.toString();
    }

    /**
     * Cell images for the selected, normal and wrong states, as drawable or mipmap ids. An id of 0
     * (or one that does not resolve) keeps the painted default for that state.
     */
    public void setBitmaps(int selectedId, int normalId, int wrongId) {
        selectedImage = loadImage(selectedId, selectedImage);
        normalImage = loadImage(normalId, normalImage);
        wrongImage = loadImage(wrongId, wrongImage);
        invalidate();
    }

    public void setCellImages(int selectedId, int normalId, int wrongId) {
        setBitmaps(selectedId, normalId, wrongId);
    }

    private Drawable loadImage(int id, Drawable current) {
        if (id == 0) {
            return current;
        }
        try {
            return getContext().getDrawable(id);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            return current;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The grid is square: the smaller of the offered sides, or the other one when a side is
        // unbounded.
        int fallback = (int) (280 * getResources().getDisplayMetrics().density);
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? -1 : MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? -1 : MeasureSpec.getSize(heightMeasureSpec);
        int side;
        if (width < 0 && height < 0) {
            side = fallback;
        } else if (width < 0) {
            side = height;
        } else if (height < 0) {
            side = width;
        } else {
            side = Math.min(width, height);
        }
        setMeasuredDimension(side, side);
    }

    private float cellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) size;
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) size;
    }

    private float centerX(int column) {
        return getPaddingLeft() + column * cellWidth() + cellWidth() / 2f;
    }

    private float centerY(int row) {
        return getPaddingTop() + row * cellHeight() + cellHeight() / 2f;
    }

    /**
     * The cell whose touch area holds the point, or null.
     */
    private PatternCell hitCell(float x, float y) {
        float cellWidth = cellWidth();
        float cellHeight = cellHeight();
        if (cellWidth <= 0 || cellHeight <= 0) {
            return null;
        }
        int column = (int) Math.floor((x - getPaddingLeft()) / cellWidth);
        int row = (int) Math.floor((y - getPaddingTop()) / cellHeight);
        if (row < 0 || row >= size || column < 0 || column >= size) {
            return null;
        }
        if (Math.abs(x - centerX(column)) > cellWidth * HIT_FACTOR / 2f
                || Math.abs(y - centerY(row)) > cellHeight * HIT_FACTOR / 2f) {
            return null;
        }
        return new PatternCell(row, column);
    }

    private void addCell(PatternCell cell) {
        selected[cell.row][cell.column] = true;
        pattern.add(cell);
        if (tactileFeedbackEnabled) {
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
        }
        if (listener != null) {
            listener.onPatternCellAdded(new ArrayList<>(pattern));
            listener.onPatternProgress(new ArrayList<>(pattern));
        }
    }

    /**
     * Adds the cell under the point, first adding any unselected cells that lie exactly on the
     * straight line from the last cell (on a 3x3 grid, going from 0 to 2 also takes 1).
     */
    private void detectAndAddHit(float x, float y) {
        PatternCell cell = hitCell(x, y);
        if (cell == null || selected[cell.row][cell.column]) {
            return;
        }
        if (!pattern.isEmpty()) {
            PatternCell last = pattern.get(pattern.size() - 1);
            int rowDelta = cell.row - last.row;
            int columnDelta = cell.column - last.column;
            int steps = gcd(Math.abs(rowDelta), Math.abs(columnDelta));
            for (int i = 1; i < steps; i++) {
                int row = last.row + rowDelta / steps * i;
                int column = last.column + columnDelta / steps * i;
                if (!selected[row][column]) {
                    addCell(new PatternCell(row, column));
                }
            }
        }
        addCell(cell);
    }

    private static int gcd(int a, int b) {
        return b == 0 ? a : gcd(b, a % b);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new stroke replaces whatever pattern is still shown, e.g. a wrong one waiting
                // for its delayed clear.
                removeCallbacks(clearRunnable);
                if (!pattern.isEmpty()) {
                    clearPattern();
                }
                displayMode = DisplayMode.Correct;
                patternInProgress = true;
                if (listener != null) {
                    listener.onPatternStart();
                }
                detectAndAddHit(event.getX(), event.getY());
                touchX = event.getX();
                touchY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!patternInProgress) {
                    return true;
                }
                for (int i = 0; i < event.getHistorySize(); i++) {
                    detectAndAddHit(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                detectAndAddHit(event.getX(), event.getY());
                touchX = event.getX();
                touchY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (!patternInProgress) {
                    return true;
                }
                detectAndAddHit(event.getX(), event.getY());
                patternInProgress = false;
                invalidate();
                if (!pattern.isEmpty() && listener != null) {
                    listener.onPatternDetected(new ArrayList<>(pattern));
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (patternInProgress) {
                    clearPattern();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = cellWidth();
        float cellHeight = cellHeight();
        if (cellWidth <= 0 || cellHeight <= 0) {
            return;
        }
        float side = Math.min(cellWidth, cellHeight);
        boolean wrong = displayMode == DisplayMode.Wrong;
        boolean hidden = wrong ? inErrorStealthMode : inStealthMode;
        int color = wrong ? WRONG_COLOR : correctColor;

        if (!hidden && !pattern.isEmpty()) {
            path.rewind();
            for (int i = 0; i < pattern.size(); i++) {
                PatternCell cell = pattern.get(i);
                if (i == 0) {
                    path.moveTo(centerX(cell.column), centerY(cell.row));
                } else {
                    path.lineTo(centerX(cell.column), centerY(cell.row));
                }
            }
            if (patternInProgress && touchX >= 0) {
                path.lineTo(touchX, touchY);
            }
            pathPaint.setColor(color);
            pathPaint.setAlpha(160);
            pathPaint.setStrokeWidth(side * 0.08f);
            canvas.drawPath(path, pathPaint);
        }

        for (int row = 0; row < size; row++) {
            for (int column = 0; column < size; column++) {
                boolean on = selected[row][column] && !hidden;
                drawCell(canvas, centerX(column), centerY(row), side, on, wrong, color);
            }
        }
    }

    private void drawCell(Canvas canvas, float cx, float cy, float side, boolean on,
                          boolean wrong, int color) {
        Drawable image = !on ? normalImage : (wrong ? wrongImage : selectedImage);
        if (image != null) {
            int half = (int) (side * 0.4f);
            image.setBounds((int) cx - half, (int) cy - half, (int) cx + half, (int) cy + half);
            image.draw(canvas);
            return;
        }
        canvas.drawCircle(cx, cy, side * 0.08f, dotPaint);
        if (on) {
            ringPaint.setColor(color);
            ringPaint.setStrokeWidth(side * 0.04f);
            canvas.drawCircle(cx, cy, side * 0.3f, ringPaint);
        }
    }
}
