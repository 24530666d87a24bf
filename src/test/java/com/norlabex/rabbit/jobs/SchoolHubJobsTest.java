package com.norlabex.rabbit.jobs;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.norlabex.rabbit.AppTestBase;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.backend.BackendServer;
import com.norlabex.rabbit.ui.activity.LoginActivity;
import com.norlabex.rabbit.ui.activity.RabbitBarActivity2;
import com.norlabex.rabbit.ui.activity.RabbitPlayerActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import static com.norlabex.rabbit.jobs.OfficeJobsTest.app;
import static com.norlabex.rabbit.jobs.OfficeJobsTest.await;
import static com.norlabex.rabbit.jobs.OfficeJobsTest.click;
import static com.norlabex.rabbit.jobs.OfficeJobsTest.clickRow;
import static com.norlabex.rabbit.jobs.OfficeJobsTest.signIn;
import static com.norlabex.rabbit.jobs.OfficeJobsTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J76-J84: the business-school hub, its lists, the audio player, course pages and purchase. */
@Config(qualifiers = "w400dp-h2400dp")
public class SchoolHubJobsTest extends AppTestBase {

    @Test
    public void j76_schoolHubWithAudioPlayer() {
        signIn("13800000002");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(BackendServer.getBaseUrl() + "files/video/lesson1.mp4"),
                new ShadowMediaPlayer.MediaInfo(600000, 100));
        RabbitBarActivity2 hub = start(new Intent(app(), RabbitBarActivity2.class));
        await(hub, "兔家商学院", "Open a shop in 30 days", "Write a business plan");
        View bar = hub.findViewById(R.id.relaRl);
        assertEquals(View.GONE, bar.getVisibility());

        clickRow(hub, R.id.recycle_activity, "Open a shop in 30 days");
        TextView playing = hub.findViewById(R.id.second_title);
        waitFor("mini player", () -> "Open a shop in 30 days".equals(playing.getText().toString()));
        assertEquals(View.VISIBLE, bar.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        waitFor("study time kept", () -> store().list("studyTimes").size() == 1);

        click(bar);
        Intent player = shadowOf(hub).getNextStartedActivity();
        assertEquals(RabbitPlayerActivity.class.getName(), player.getComponent().getClassName());

        click(hub, R.id.iv_dismiss);
        assertEquals("停止播放", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, bar.getVisibility());
    }
}
