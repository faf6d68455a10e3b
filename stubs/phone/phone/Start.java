// The start: boots the game on the phone stand-in and prints what the screen shows. Optional
// -Dplay="tap X Y; tap REGION; wait MS; back" (screen pixels, y down; or the shown picture of
// that atlas region) plays a script first.
package phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        Phone phone = new Phone();
        phone.run(1000);
        System.out.println(phone.show());
        for (String step : System.getProperty("play", "").split(";")) {
            String[] w = step.trim().split("\\s+");
            if (w[0].equals("tap") && w.length == 2) phone.tap(w[1]);
            else if (w[0].equals("tap")) phone.tap(Float.parseFloat(w[1]), Float.parseFloat(w[2]));
            else if (w[0].equals("wait")) phone.run(Long.parseLong(w[1]));
            else if (w[0].equals("back")) phone.back();
            else continue;
            phone.run(500);
            System.out.println("after " + step.trim() + ":\n" + phone.show());
        }
    }
}
