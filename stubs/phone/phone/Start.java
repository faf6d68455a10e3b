// The start: boots the game on the phone stand-in and prints what the screen shows. Optional
// -Dplay="tap X Y; tap REGION; wait MS; back; no; yes" (screen pixels, y down, or the shown
// picture of that atlas region; yes or no answers an Android dialog) plays a script first;
// -Dsave.KEY=VALUE (a number, true or false) is in the game's saves before it starts.
package phone;

import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        SharedPreferences.Editor saves = RuntimeEnvironment.getApplication().getSharedPreferences("2321", 0).edit();
        for (String key : System.getProperties().stringPropertyNames()) {
            if (!key.startsWith("save.")) continue;
            String value = System.getProperty(key);
            if (value.equals("true") || value.equals("false")) saves.putBoolean(key.substring(5), Boolean.parseBoolean(value));
            else saves.putInt(key.substring(5), Integer.parseInt(value));
        }
        saves.commit();
        Phone phone = new Phone();
        phone.run(1000);
        System.out.println(phone.show());
        for (String step : System.getProperty("play", "").split(";")) {
            String[] w = step.trim().split("\\s+");
            if (w[0].equals("tap") && w.length == 2) phone.tap(w[1]);
            else if (w[0].equals("tap")) phone.tap(Float.parseFloat(w[1]), Float.parseFloat(w[2]));
            else if (w[0].equals("wait")) phone.run(Long.parseLong(w[1]));
            else if (w[0].equals("back")) phone.back();
            else if (w[0].equals("yes") || w[0].equals("no")) phone.dialog().getButton(w[0].equals("yes") ? -1 : -2).performClick();
            else continue;
            phone.run(500);
            System.out.println("after " + step.trim() + ":\n" + phone.show());
        }
    }
}
