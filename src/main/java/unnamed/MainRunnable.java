/*
 * Runs one posted job chosen by type: 0 runs startup task 0, 1 steps auto mode, and 2 schedules
 * retry 0. The auto-mode case reposts this same instance every AUTO_MODE_DELAY ms, so stepping
 * continues only while it stays posted on main.handler.
 */
package unnamed;

import app.ralvetix.usMain;

public class MainRunnable implements Runnable {

    public static final long AUTO_MODE_DELAY = 3000L;

    public final usMain main;
    public final int type;

    public MainRunnable(usMain main, int type) {
        this.main = main;
        this.type = type;
    }

    @Override
    public void run() {
        switch (type) {
            case 0:
                main.runStartupTask(0);
                break;
            case 1:
                // Auto mode: stop the tone, select the next ultrasonic mode (after 20 kHz comes 15 kHz):
                main.stopAudio();
                main.getSelectedFrequency();
                SelectorButton[] modes = {main.mode15KhzButton, main.mode16KhzButton, main.mode17KhzButton,
                        main.mode18KhzButton, main.mode19KhzButton, main.mode20KhzButton};
                // Indexes 0 to 4 step up by one, and 5 or more wraps to 0, so 20 kHz (index 5) is
                // followed by 15 kHz (index 0).
                main.selectModeButton(modes[(main.modeIndex < 5) ? main.modeIndex + 1 : 0]);
                if (main.soundToggle.checked) main.playTone(main.getSelectedFrequency());
                main.handler.postDelayed(this, AUTO_MODE_DELAY);
                break;
            case 2:
                main.scheduleRetry(0);
                break;
        }
    }
}
