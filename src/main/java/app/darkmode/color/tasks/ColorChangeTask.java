package app.darkmode.color.tasks;

import com.torletor.darkmode.fb.ConfigColor;

import java.util.TimerTask;

/**
 * Runs on the Timer's thread once the colour bars have been quiet for the delay, and reloads the
 * preview, which styles the page with the bars' colours when it finishes.
 */
public class ColorChangeTask extends TimerTask {

    public ConfigColor configColor;

    public ColorChangeTask(ConfigColor configColor) {
        this.configColor = configColor;
    }

    @Override
    public void run() {
        configColor.reloadPreview();
    }
}
