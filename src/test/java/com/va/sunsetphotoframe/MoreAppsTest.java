/*
 * Robolectric tests of the more-apps screen against a local HTTP server on port 8090 that
 * MoreAppsServer starts from stubs/server/apps.json. The screen's fetch runs on a network thread
 * and delivers its result through the main looper, which Robolectric holds paused, so awaitFetch
 * keeps idling that looper until the progress dialog closes. tearDown stops whatever server a test
 * left running so the port is free for the next test.
 */
package com.va.sunsetphotoframe;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.va.sunsetphotoframe.share.Share;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Paths;

import moreapps.MoreAppsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {

    private HttpServer server;

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication())
                .declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
    }

    @After
    public void tearDown() {
        if (server != null) server.stop(0);
    }

    private void serveApps() throws Exception {
        server = MoreAppsServer.start(8090, Paths.get("stubs/server/apps.json"));
    }

    private ConnectivityManager connectivity() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** Runs the main looper until the fetch's progress dialog is cancelled by its callback. */
    private void awaitFetch() throws InterruptedException {
        // Polls every 20 ms for at most 10 s, about 500 rounds, then fails with no answer if the
        // dialog is still up.
        long deadline = System.currentTimeMillis() + 10_000;
        do {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        } while (ShadowDialog.getLatestDialog().isShowing() && System.currentTimeMillis() < deadline);
        assertFalse("no answer", ShadowDialog.getLatestDialog().isShowing());
    }

    private View row(MoreAppsActivity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.list);
        // Creates and binds a holder by hand instead of reading laid-out children, so any position
        // can be inspected whether or not it is on screen.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    private String rowName(MoreAppsActivity screen, int position) {
        return ((TextView) row(screen, position).findViewById(R.id.tv_app_name)).getText().toString();
    }

    @Test
    public void listDropsTheAppsOwnEntryAndKeepsItOnAnotherSuccess() throws Exception {
        serveApps();
        MoreAppsActivity screen = Robolectric.setupActivity(MoreAppsActivity.class);
        awaitFetch();
        RecyclerView list = screen.findViewById(R.id.list);
        // Two rows remain after the screen drops the app's own entry from the served list.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Beach Frames", rowName(screen, 0));
        assertEquals("Forest Frames", rowName(screen, 1));
        row(screen, 1).performClick();
        assertEquals("market://details?id=com.example.forestframes",
                shadowOf(screen).getNextStartedActivity().getDataString());

        server.stop(0);
        // Same port, new handler: it answers success "false" with empty data, and after a retry
        // the screen must keep its two rows and menuList.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8090), 0);
        server.createContext("/more_apps", ex -> {
            byte[] body = "{\"success\":\"false\",\"message\":\"none\",\"data\":[]}".getBytes("UTF-8");
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) { out.write(body); }
        });
        server.start();
        // The retry handler is passed null, so it must not use its view argument.
        screen.onClickRetry(null);
        awaitFetch();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(2, MoreAppsActivity.menuList.size());
    }

    @Test
    public void offlineShowsTheTextAndRetryOnlineFetches() throws Exception {
        serveApps();
        // Kept so the test can restore the connection before retrying.
        NetworkInfo online = connectivity().getActiveNetworkInfo();
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        MoreAppsActivity screen = Robolectric.setupActivity(MoreAppsActivity.class);
        View noConnection = screen.findViewById(R.id.txt_mem_capture_no_connection);
        assertEquals(View.VISIBLE, noConnection.getVisibility());
        // While offline the screen shows the no-connection text and starts no fetch, so no dialog
        // exists.
        assertNull(ShadowDialog.getLatestDialog());

        shadowOf(connectivity()).setActiveNetworkInfo(online);
        // The no-connection text doubles as the retry control.
        noConnection.performClick();
        awaitFetch();
        assertEquals(View.GONE, noConnection.getVisibility());
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.list)).getAdapter().getItemCount());
    }

    @Test
    public void failedRequestShowsTheTextAndAToast() throws Exception {
        // No server is started here, so the request fails and the screen shows the text and a
        // toast.
        MoreAppsActivity screen = Robolectric.setupActivity(MoreAppsActivity.class);
        awaitFetch();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.txt_mem_capture_no_connection).getVisibility());
        assertEquals("Something went to wrong..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareOpensTheFinalScreenOnlyWithSavedImages() throws Exception {
        // Offline, so no fetch or dialog runs alongside the share checks.
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        MoreAppsActivity screen = Robolectric.setupActivity(MoreAppsActivity.class);
        View share = screen.findViewById(R.id.iv_share_posesmoreapps);
        share.performClick();
        assertEquals("Not Available photos in Gallery", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // The folder under public external storage named by app_folder_name; without images in it
        // the share button only toasts.
        File folder = Environment.getExternalStoragePublicDirectory(screen.getString(R.string.app_folder_name));
        folder.mkdirs();
        // Only the .jpg and .png files are counted, giving two entries with b.png listed before
        // a.jpg.
        for (String name : new String[]{"a.jpg", "b.png", "notes.txt"}) {
            assertTrue(new File(folder, name).createNewFile());
        }
        share.performClick();
        assertEquals(2, Share.al_my_photos.size());
        assertEquals(new File(folder, "b.png"), Share.al_my_photos.get(0));
        assertEquals(new File(folder, "a.jpg"), Share.al_my_photos.get(1));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(FinalScreenActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("id"));
        assertEquals("1", next.getStringExtra("value"));
    }
}
