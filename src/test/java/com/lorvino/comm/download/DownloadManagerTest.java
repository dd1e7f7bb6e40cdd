/*
 * Drives DownloadManager and DownloadService against a local HTTP server that serves 100,000 fixed
 * bytes. Each test resets the manager singleton and runs the service by hand: Intents the manager
 * starts are taken from Robolectric and passed to onStartCommand. Status callbacks are stored as
 * file-and-state strings, which tests poll with Await. The tests expect state 0 when a download
 * starts, 1 while it is held back, 3 once it completes and 4 when it fails.
 */
package com.lorvino.comm.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.lorvino.Await;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {
    private static final byte[] APK = new byte[100_000];

    static {
        // Seed 7 fills the payload with the same bytes on every run, so downloaded files can be
        // compared byte for byte.
        new Random(7).nextBytes(APK);
    }

    /**
     * Holds every /slow.apk response until counted down, which keeps that download running;
     * tearDown releases it so that blocked server threads can finish.
     */
    private final CountDownLatch slowRelease = new CountDownLatch(1);
    private final List<String> states = new CopyOnWriteArrayList<>();
    private final List<Long> ids = new CopyOnWriteArrayList<>();
    /**
     * Only the last path segment and the state are kept, so a callback for the app.apk URL with
     * state 3 is stored as app.apk 3.
     */
    private final DownloadManager.IDownloadStatusListener listener = (id, url, state, downloaded, fileSize, speed) -> {
        ids.add(id);
        states.add(url.substring(url.lastIndexOf('/') + 1) + " " + state);
    };
    private volatile String referer;
    private HttpServer server;
    private String base;
    private Application app;
    private ServiceController<DownloadService> service;
    private DownloadManager manager;

    @Before
    public void setUp() throws Exception {
        // The manager is a singleton holding the Context of the test that made it.
        Field inst = DownloadManager.class.getDeclaredField("sInst");
        inst.setAccessible(true);
        // Clearing the static field makes the fromContext call below build a new manager bound to
        // this test's Application.
        inst.set(null, null);

        // Port 0 takes any free port on the loopback address, and the chosen port is read back to
        // build base.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app.apk", exchange -> {
            referer = exchange.getRequestHeaders().getFirst("Referer");
            send(exchange);
        });
        server.createContext("/slow.apk", exchange -> {
            try {
                slowRelease.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            send(exchange);
        });
        // A pool lets the /app.apk handler run while a /slow.apk handler waits on the latch.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();

        app = RuntimeEnvironment.getApplication();
        manager = DownloadManager.fromContext(app);
        service = Robolectric.buildService(DownloadService.class).create();
        runStartedServices();
    }

    @After
    public void tearDown() {
        slowRelease.countDown();
        server.stop(0);
    }

    private static void send(HttpExchange exchange) throws IOException {
        exchange.sendResponseHeaders(200, APK.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(APK);
        }
    }

    /**
     * Runs the Intents that the manager started through the service, as Android would.
     */
    private void runStartedServices() {
        Intent intent;
        // Each Intent is taken once and handed to onStartCommand with flags and startId 0, looping
        // until the queue is empty.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            service.get().onStartCommand(intent, 0, 0);
        }
    }

    private void onWifi() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Tests that skip this keep Robolectric's default network, and the mobile-data test
        // expects a task made there to wait in state 1.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    private String path(String name) {
        return new File(app.getFilesDir(), "downloads/" + name).getPath();
    }

    @Test
    public void createTaskDownloadsTheFileInstallsAndNotifies() throws IOException {
        onWifi();
        manager.registerListener(listener);
        String url = base + "/app.apk";
        // The page string passed here must come back as the Referer header that the server sees.
        assertEquals(DownloadManager.CREATE_TASK_SUCCESS,
                manager.createTask(app, url, path("app.apk"), "http://host.app/page", false, "", "App"));
        runStartedServices();
        Await.until(() -> states.contains("app.apk 3"));

        // The first callback is state 0, and its id later names the completion notification.
        assertEquals("app.apk 0", states.get(0));
        assertArrayEquals(APK, Files.readAllBytes(new File(path("app.apk")).toPath()));
        assertEquals("http://host.app/page", referer);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(Uri.fromFile(new File(path("app.apk"))), install.getData());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification done = shadowOf(nm).getNotification(ids.get(0).intValue());
        assertNotNull(done.contentIntent);
        assertTrue(manager.getDownloadFileCompleted(url));
        assertEquals(path("app.apk"), manager.getDownloadCompletedFilePath(url));
    }

    @Test
    public void createTaskAnswersExistingForAnInstalledFileOrAKnownUrl() throws IOException {
        File existing = new File(app.getFilesDir(), "have.apk");
        Files.write(existing.toPath(), APK);
        // A target path that already holds a file gives HADEXIST, opens that file directly and
        // starts no service.
        assertEquals(DownloadManager.CREATE_TASK_HADEXIST,
                manager.createTask(app, base + "/app.apk", existing.getPath(), "", true));
        assertEquals(Uri.fromFile(existing), shadowOf(app).getNextStartedActivity().getData());
        assertNull(shadowOf(app).getNextStartedService());

        String url = base + "/app.apk";
        assertEquals(DownloadManager.CREATE_TASK_SUCCESS, manager.createTask(app, url, path("a.apk"), "", false));
        runStartedServices();
        // A URL that already has a task gives HADEXIST even when the new path differs.
        assertEquals(DownloadManager.CREATE_TASK_HADEXIST, manager.createTask(app, url, path("b.apk"), "", false));
    }

    @Test
    public void failedDownloadEndsInFourAndDeleteWrongTaskRemovesIt() {
        onWifi();
        manager.registerListener(listener);
        // The server has no handler for missing.apk, so the request fails and the test expects
        // state 4.
        manager.createTask(app, base + "/missing.apk", path("missing.apk"), "", false);
        runStartedServices();
        Await.until(() -> states.contains("missing.apk 4"));
        // A failed task stays counted until deleteWrongTask removes it.
        assertEquals(1, manager.getDownloadTaskCount());

        manager.deleteWrongTask();
        runStartedServices();
        assertEquals(0, manager.getDownloadTaskCount());
    }

    @Test
    public void deleteTaskRemovesIt() {
        String url = base + "/app.apk";
        manager.createTask(app, url, path("app.apk"), "", false);
        runStartedServices();
        assertEquals(1, manager.getDownloadTaskCount());
        // This test never sets Wi-Fi, yet the new task still appears in both counts; deleteTask
        // removes it by URL.
        assertEquals(1, manager.getTaskCount());

        manager.deleteTask(url);
        runStartedServices();
        assertEquals(0, manager.getDownloadTaskCount());
        assertEquals(0, manager.getTaskCount());
    }

    @Test
    public void taskOnMobileDataWaitsUntilStartCellTasksNamesIt() {
        manager.registerListener(listener);
        manager.createTask(app, base + "/app.apk", path("app.apk"), "", false);
        runStartedServices();
        Await.until(() -> states.contains("app.apk 1"));
        assertEquals(0, manager.getDownloadingTaskCount());

        // The id comes from the task's first callback, and naming it lets the held task run on to
        // state 3.
        manager.startCellTasks(new long[]{ids.get(0)});
        runStartedServices();
        Await.until(() -> states.contains("app.apk 3"));
    }

    @Test
    public void beyondTheMaximumATaskWaitsUntilAnotherEnds() {
        onWifi();
        manager.registerListener(listener);
        // With a limit of one, the second task waits in state 1 while the slow one holds the only
        // slot.
        manager.setMaxDownloadingTaskCount(1);
        manager.createTask(app, base + "/slow.apk", path("slow.apk"), "", false);
        manager.createTask(app, base + "/app.apk", path("app.apk"), "", false);
        runStartedServices();
        Await.until(() -> states.contains("slow.apk 0") && states.contains("app.apk 1"));
        assertEquals(1, manager.getDownloadingTaskCount());

        slowRelease.countDown();
        Await.until(() -> states.contains("app.apk 3"));
        // The waiting task reports state 0 only after the slow task has reported 3.
        assertTrue(states.indexOf("slow.apk 3") < states.indexOf("app.apk 0"));
    }

    @Test
    public void stopServiceParksRunningTasksUntilTheServiceStartsAgain() {
        onWifi();
        manager.registerListener(listener);
        manager.createTask(app, base + "/slow.apk", path("slow.apk"), "", false);
        runStartedServices();
        Await.until(() -> states.contains("slow.apk 0"));

        // stopService asks Android to stop the service, which Robolectric records; destroying the
        // controller then parks the running task in state 1.
        manager.stopService();
        assertNotNull(shadowOf(app).getNextStoppedService());
        service.destroy();
        Await.until(() -> states.contains("slow.apk 1"));

        // The latch is released before the restart so that the resumed request is answered. A
        // plain start Intent to a new service then carries the parked task on to state 3.
        slowRelease.countDown();
        service = Robolectric.buildService(DownloadService.class).create();
        service.get().onStartCommand(new Intent(app, DownloadService.class), 0, 0);
        Await.until(() -> states.contains("slow.apk 3"));
    }

    @Test
    public void aListenerMayUnregisterItselfInItsCallback() {
        onWifi();
        List<Integer> once = new CopyOnWriteArrayList<>();
        manager.registerListener(listener);
        manager.registerListener(new DownloadManager.IDownloadStatusListener() {
            @Override
            public void onStatusChange(long id, String url, int state, long downloaded, long fileSize, long speed) {
                once.add(state);
                // Unregistering inside the callback must not disturb dispatch: this listener sees
                // only state 0, while the other one still gets state 3.
                manager.unregisterListener(this);
            }
        });
        manager.createTask(app, base + "/app.apk", path("app.apk"), "", false);
        runStartedServices();
        Await.until(() -> states.contains("app.apk 3"));
        assertEquals(Collections.singletonList(0), once);
    }

    @Test
    public void afterUnregisterListenerNoCallbackComes() {
        onWifi();
        manager.registerListener(listener);
        manager.unregisterListener(listener);
        String url = base + "/app.apk";
        manager.createTask(app, url, path("app.apk"), "", false);
        runStartedServices();
        // With no listener left there is nothing to poll, so the test waits on the manager's own
        // completion flag. It then expects that no state arrived and no install activity was
        // started.
        Await.until(() -> manager.getDownloadFileCompleted(url));
        assertTrue(states.isEmpty());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
