/*
 * Shows a transient slider dialog whose seek bar maps the builder's range min..max onto the
 * platform's zero-based progress, reports each change to a listener, and dismisses itself four
 * seconds after the last interaction. The Builder from Companion.withTitle supplies the title,
 * range, initial and reset values and optional icons. onCreate inflates the layout, attaches
 * listeners, binds content and configures a non-focusable, undimmed window. setProgress, touch
 * handling and the countdown share the timer field: a programmatic change or a touch release
 * restarts the countdown, and a touch down cancels it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;
import app.binding.SliderDialogBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.util.ErrorLogger;

public final class SliderDialog extends Dialog {
    /**
     * Defaults give a range of 0 to 100 with initial and reset values of 0; setters return void,
     * so they are not chained.
     */
    public static final class Builder {

        private Builder() {
        }

        /**
         * A null icon resource hides the matching icon view.
         */
        private Integer startIconRes;
        private Integer endIconRes;
        private CharSequence title = "";
        private int minProgress;
        private int maxProgress = 100;
        private int initialProgress;
        private int resetProgress;

        public Integer getStartIconRes() {
            return startIconRes;
        }

        public Integer getEndIconRes() {
            return endIconRes;
        }

        public CharSequence getTitle() {
            return title;
        }

        public int getMin() {
            return minProgress;
        }

        public int getMax() {
            return maxProgress;
        }

        public int getInitialProgress() {
            return initialProgress;
        }

        public int getResetProgress() {
            return resetProgress;
        }

        private Function1<? super Integer, Unit> progressListener;

        public Function1<? super Integer, Unit> getProgressListener() {
            return progressListener;
        }

        public void setStartIconRes(Integer startIconRes) {
            this.startIconRes = startIconRes;
        }

        public void setEndIconRes(Integer endIconRes) {
            this.endIconRes = endIconRes;
        }

        public void setMax(int max) {
            this.maxProgress = max;
        }

        public void setMin(int min) {
            this.minProgress = min;
        }

        public void setProgressListener(Function1<? super Integer, Unit> listener) {
            this.progressListener = listener;
        }

        public void setInitialProgress(int initialProgress) {
            this.initialProgress = initialProgress;
        }

        public void setResetProgress(int resetProgress) {
            this.resetProgress = resetProgress;
        }

        public void setTitle(CharSequence value) {
            this.title = value;
        }

        public SliderDialog create(Context context) {
            return new SliderDialog(context, this);
        }

        public static final class Companion {
            private Companion() {
            }

            public Builder withTitle(CharSequence title) {
                Builder builder = new Builder();
                builder.setTitle(title);
                return builder;
            }
        }

        public static final Companion Companion = new Companion();
    }

    private final Builder builder;
    private SliderDialogBinding binding;
    /**
     * Non-null while a countdown is pending; startTimer uses this as its "already running" check.
     */
    private CountDownTimer timer;

    public SliderDialog(final Context context, Builder builder) {
        // dialog theme resource
        super(context, 2131951916);
        this.builder = builder;
    }

    /**
     * Width of the range, used as the seek bar maximum because the seek bar starts at zero; min 10
     * and max 50 give 40.
     */
    private int getProgressRange() {
        return builder.getMax() - builder.getMin();
    }

    /**
     * Converts the seek bar's zero-based position back to the builder's scale: with min 10,
     * position 15 reports 25.
     */
    private int getCurrentProgress() {
        return builder.getMin() + binding.seekBar.getProgress();
    }

    /**
     * The maximum is set before the initial value because the seek bar limits progress to its
     * current maximum, so an offset above the old maximum would otherwise be cut down.
     */
    private void updateSeekBar() {
        final SeekBar seekBar = binding.seekBar;
        seekBar.setMax(getProgressRange());
        setProgress(builder.getInitialProgress());
    }

    private void bindContent() {
        setTitleText(builder.getTitle());
        updateSeekBar();
        if (builder.getStartIconRes() != null) {
            binding.ivStartIcon.setVisibility(View.VISIBLE);
            binding.ivStartIcon.setImageResource(builder.getStartIconRes());
        } else {
            binding.ivStartIcon.setVisibility(View.GONE);
        }
        if (builder.getEndIconRes() != null) {
            binding.ivEndIcon.setVisibility(View.VISIBLE);
            binding.ivEndIcon.setImageResource(builder.getEndIconRes());
        } else {
            binding.ivEndIcon.setVisibility(View.GONE);
        }
    }

    private void setupListeners() {
        // Jumps back to the reset value, which also restarts the countdown through setProgress,
        // and then hides the button.
        binding.btnReset.setOnClickListener(v -> {
            int resetProgress = builder.getResetProgress();
            setProgress(resetProgress);
            binding.btnReset.setVisibility(View.GONE);
        });

        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int value = getCurrentProgress();
                Function1<? super Integer, Unit> listener = builder.getProgressListener();
                if (listener != null)
                    listener.invoke(value);

                if (value != builder.getResetProgress()) {
                    binding.btnReset.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Centers the window at full width, applies the animation and a vertical offset from a
     * dimension resource, and writes the attributes back with setAttributes. FLAG_NOT_FOCUSABLE
     * keeps input focus with the window below and, on the platform, also lets touches outside the
     * dialog reach it.
     */
    private void configureWindow() {
        Window window = getWindow();
        if (window != null)
            window.setGravity(Gravity.CENTER);
        if (window != null)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams params = window != null ? window.getAttributes() : null;

        // window animation style resource
        if (params != null)
            params.windowAnimations = 2131951914;

        // vertical offset from a dimension resource
        if (params != null) {
            params.y = (int) getContext().getResources().getDimension(2131165269);
        }

        if (window != null) {
            window.setAttributes(params);
        }
        if (window != null) {
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
        if (window != null)
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        if (window != null)
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Does nothing while a countdown is pending, so repeated releases never stack timers; with a
     * 4000 ms total and interval, only onFinish matters.
     */
    private void startTimer() {
        if (timer != null) {
            return;
        }
        timer = new CountDownTimer(4000, 4000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // A failure during dismiss is logged instead of leaving the timer callback, and
                // timer is cleared either way so a later startTimer can schedule anew.
                try {
                    SliderDialog.this.dismiss();
                } catch (Exception e) {
                    ErrorLogger.INSTANCE.logThrowable(e, false);
                }
                timer = null;
            }
        }.start();
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            cancelTimer();

        } else if (event.getAction() == MotionEvent.ACTION_UP) {

            startTimer();
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Clamps to min..max before converting to a seek bar position: with min 10 and max 50, 60
     * becomes 50 (position 40) and 5 becomes 10 (position 0). It then restarts the countdown and
     * needs the binding from onCreate.
     */
    public void setProgress(int value) {
        if (value < builder.getMin())
            value = builder.getMin();
        else if (value > builder.getMax())
            value = builder.getMax();
        binding.seekBar.setProgress(value - builder.getMin());
        cancelTimer();
        startTimer();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        binding = SliderDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());


        // Listeners are attached before bindContent, so the initial setProgress already passes
        // through onProgressChanged and starts the countdown while the dialog is being created.
        setupListeners();
        bindContent();
        configureWindow();
    }


    /**
     * Public so the title can change while the dialog is shown; an empty title hides the view, and
     * like setProgress this needs the binding from onCreate.
     */
    public void setTitleText(CharSequence newTitle) {
        if (newTitle.length() == 0) {
            binding.tvTitle.setVisibility(View.GONE);
        } else {
            binding.tvTitle.setVisibility(View.VISIBLE);
            binding.tvTitle.setText(newTitle);
        }
    }

}
