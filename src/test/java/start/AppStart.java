package start;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.app.jiaoji.R;
import com.app.jiaoji.TestSupport;
import com.app.jiaoji.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: starts the app at MainActivity under Robolectric against the
 * server replacement and prints what the screen shows. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        TestSupport.server();
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_order);
        TestSupport.waitFor(() -> list.getChildCount() > 0);
        System.out.println("==== " + activity.getTitle() + " ====");
        System.out.println(TestSupport.text(activity.getWindow().getDecorView()));
    }
}
