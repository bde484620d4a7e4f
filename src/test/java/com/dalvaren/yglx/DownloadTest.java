/*
 * Drives the download service, the download manager screens, the detail screens and the player
 * against a local HTTP server that serves one seeded 200000-byte body, so saved files can be
 * compared byte for byte. setUp starts the server, creates the record table and binds a service
 * whose binder reaches both the test's AIDL proxy and the screens' bindService calls. tearDown
 * opens the gate, stops the server and destroys the service. Paths under /slow/ stall near halfway
 * until a test opens the gate, so a download can be watched or acted on mid-transfer. Progress is
 * read from the record database by state and from list rows after a forced layout pass.
 */
package com.dalvaren.yglx;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.avos.avoscloud.AVObject;
import com.dalvaren.yglx.activity.DownLoadManagerActivity;
import com.dalvaren.yglx.activity.HouseDetailActivity;
import com.dalvaren.yglx.activity.playdl;
import com.dalvaren.yglx.activity.playtuijian;
import com.dalvaren.yglx.db.DownLoadRecordDB;
import com.dalvaren.yglx.fragment.DownLoadManagerTab1;
import com.dalvaren.yglx.service.DownLoadService;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import static com.dalvaren.yglx.Fixtures.click;
import static com.dalvaren.yglx.Fixtures.idle;
import static com.dalvaren.yglx.Fixtures.save;
import static com.dalvaren.yglx.Fixtures.waitFor;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Downloads from a local HTTP server, the download manager, the player. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    /**
     * Filled from a fixed seed in setUp, so the expected content of every download is known; at
     * 200000 bytes, the slow paths stall at byte 100000, which is 50%.
     */
    private static final byte[] BODY = new byte[200000];
    private final Application app = RuntimeEnvironment.getApplication();
    /** Files under /slow/ are served up to half, then trickle until this gate opens. */
    private final CountDownLatch gate = new CountDownLatch(1);
    /**
     * Holds each request's Range header in arrival order, or "null" when the header is absent.
     * Handler threads append while the test thread reads, hence a copy-on-write list.
     */
    private final List<String> ranges = new CopyOnWriteArrayList<>();
    private HttpServer server;
    private ServiceController<DownLoadService> service;
    private DownLoadAIDLService downloads;

    @Before
    public void setUp() throws IOException {
        // Seed 6 gives the same bytes on each run, and they are filled before the server starts
        // answering.
        new Random(6).nextBytes(BODY);
        // Port 0 lets the system pick a free port, which url() reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        // A cached pool lets a stalled /slow/ response run beside other requests, such as a second
        // download or a resumed range.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        // The table exists before the test polls it alongside the service's writing threads.
        new DownLoadRecordDB(app, "download_db.db", null, 1).getWritableDatabase().close();
        // The service is created but not started; the test that needs a started service destroys
        // this one and binds another.
        bind(Robolectric.buildService(DownLoadService.class).create());
    }

    /** Makes the service the one that the screens' bindService calls reach. */
    private void bind(ServiceController<DownLoadService> controller) {
        service = controller;
        // onBind is called directly, with the controller's intent, to obtain the binder.
        IBinder binder = service.get().onBind(service.getIntent());
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownLoadService.class), binder);
        // The test's own calls go through the same binder that the screens receive.
        downloads = DownLoadAIDLService.Stub.asInterface(binder);
    }

    @After
    public void tearDown() { // the destroyed service leaves FileDownloader's static listener list
        // Opening the gate first ends any trickling handler loop, so no handler keeps writing for
        // up to 10 s after the test.
        gate.countDown();
        server.stop(0);
        service.destroy();
    }

    private void serve(HttpExchange exchange) throws IOException {
        String range = exchange.getRequestHeaders().getFirst("Range");
        ranges.add(String.valueOf(range));
        // Only the digits of the header are kept, so "bytes=100123-" yields 100123; without a
        // header the body starts at 0.
        int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
        // sent is how far the body goes out at full speed: all of it on normal paths, the first
        // half on /slow/, or the resume point if that lies past the half.
        int sent = exchange.getRequestURI().getPath().startsWith("/slow/") ? Math.max(from, BODY.length / 2) : BODY.length;
        // A ranged request gets 206 and the length of the remainder, for example 99877 bytes for a
        // start at 100123.
        exchange.sendResponseHeaders(from == 0 ? 200 : 206, BODY.length - from);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(BODY, from, sent - from);
            // The loop trickles while sent is below 100500 and the gate stays shut. Normal paths
            // start at 200000 and skip it, and so does a gate opened earlier.
            for (; sent < BODY.length / 2 + 500 && !gate.await(20, TimeUnit.MILLISECONDS); sent++) {
                out.write(BODY[sent]); // a slow link: a byte each 20 ms until the gate opens (10 s at most)
                out.flush();
            }
            // Whatever the loop did not send goes out at once, so the response ends at byte
            // 200000.
            out.write(BODY, sent, BODY.length - sent);
        } catch (InterruptedException e) {
            // An interrupted wait surfaces as the IOException that the handler's signature allows.
            throw new IOException(e);
        }
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /**
     * Opens its own helper on the service's database file and lists the record names in the given
     * state. The tests use "0" for downloads in progress and "1" for finished ones.
     */
    private List<String> names(String state) {
        DownLoadRecordDB db = new DownLoadRecordDB(app, "download_db.db", null, 1);
        List<String> names = db.queryDownLoadNames(state);
        db.close();
        return names;
    }

    private static File file(String name) {
        // Where a download is saved; the file name comes from the URL path, as the hd.mp4 and
        // sd.mp4 checks rely on.
        return new File(Environment.getExternalStorageDirectory(), "yueguanglvxing/" + name);
    }

    private void downloaded(String path, String name) throws Exception {
        // Returns only once the record is listed as finished.
        downloads.startDownLoad(url(path), "http://127.0.0.1:9/i.png", name, "Mp4");
        waitFor(() -> names("1").contains(name));
    }

    /** Starts a /slow/ download through the service and opens the manager once its record exists. */
    private DownLoadManagerActivity openWhileDownloading(String path, String name) throws Exception {
        downloads.startDownLoad(url(path), "http://127.0.0.1:9/i.png", name, "Mp4");
        // Exactly one request seen means this transfer has begun, before the manager reads the
        // records.
        waitFor(() -> names("0").contains(name) && ranges.size() == 1);
        DownLoadManagerActivity manager = Robolectric.setupActivity(DownLoadManagerActivity.class);
        // Lets the manager's queued loading and binding finish before any row is read.
        idle();
        return manager;
    }

    /** The row at position of the RecyclerView list, after a layout pass. */
    private static View row(Activity activity, int list, int position) {
        RecyclerView rv = (RecyclerView) activity.findViewById(list);
        // findViewHolderForAdapterPosition only returns holders that a layout pass bound, so the
        // list is measured and laid out at a fixed 480x800 first. A position outside that area
        // yields null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * This and progress read row 0 of the downloading tab, laid out afresh on each call, so a
     * polling wait sees newly bound text.
     */
    private static String downloadingState(Activity manager) {
        return text(row(manager, R.id.rv_dlmm_tab2, 0), R.id.dlmm_tab2_state);
    }

    private static int progress(Activity manager) {
        return ((ProgressBar) row(manager, R.id.rv_dlmm_tab2, 0).findViewById(R.id.dlmm_tab2_progress)).getProgress();
    }

    /** Opens 西湖's detail screen, whose HD and SD videos are at the two paths, and chooses 高清. */
    private ActivityController<HouseDetailActivity> downloadHdOnTheDetailScreen(String hdPath, String sdPath) {
        AVObject scene = save("scence", "scence_name", "西湖", "pic_url", "http://127.0.0.1:9/a.png",
                "vr_url", "http://127.0.0.1:9/a.m3u8", "bofangcishu", 0, "tickect_sold", 0,
                "download_HD", url(hdPath), "download_url", url(sdPath));
        Intent intent = new Intent(app, HouseDetailActivity.class)
                .putExtra("objectid", scene.getObjectId()).putExtra("vrUrl", "http://127.0.0.1:9/a.m3u8");
        ActivityController<HouseDetailActivity> detail = Robolectric.buildActivity(HouseDetailActivity.class, intent).setup();
        // Runs queued main-thread work, including the scene load, before the download choice is
        // opened.
        idle();
        click(detail.get().findViewById(R.id.dowload_list));
        // Item 0 chooses HD and item 1 SD; the record is named after the scene plus the quality,
        // for example 西湖高清.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        return detail;
    }

    @Test
    public void hdAndSdChoicesDownloadTheSceneWhileTheDownloadingTabFollows() throws Exception {
        HouseDetailActivity detail = downloadHdOnTheDetailScreen("/slow/hd.mp4", "/sd.mp4").get();
        assertEquals("开始下载", ShadowToast.getTextOfLatestToast());
        // Waits until the HD record exists and its single request has arrived, so the manager
        // opens mid-transfer.
        waitFor(() -> names("0").contains("西湖高清") && ranges.size() == 1);

        DownLoadManagerActivity manager = Robolectric.setupActivity(DownLoadManagerActivity.class);
        idle();
        assertEquals("西湖高清", text(row(manager, R.id.rv_dlmm_tab2, 0), R.id.dlmm_tab2_name));
        // The /slow/ body stalls at 100000 of 200000 bytes, so the row reads 50%. The trickle tops
        // out at 100500 bytes, which is 50.25% and still does not reach 51%.
        waitFor(() -> downloadingState(manager).startsWith("下载中 50%"));
        assertEquals(50, progress(manager));
        gate.countDown();
        waitFor(() -> "下载完成".equals(downloadingState(manager)));
        assertEquals(100, progress(manager));
        waitFor(() -> names("1").contains("西湖高清"));
        // The file takes its name from the URL path, not from the record, and must match the body
        // byte for byte.
        assertArrayEquals(BODY, Files.readAllBytes(file("hd.mp4").toPath()));

        click(detail.findViewById(R.id.dowload_list));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        waitFor(() -> names("1").size() == 2);
        assertArrayEquals(BODY, Files.readAllBytes(file("sd.mp4").toPath()));
        // A fresh manager lists both finished downloads on its downloaded tab, HD first.
        DownLoadManagerActivity again = Robolectric.setupActivity(DownLoadManagerActivity.class);
        idle();
        assertEquals("西湖高清", text(row(again, R.id.downedRV, 0), R.id.downed_name));
        assertEquals("西湖标清", text(row(again, R.id.downedRV, 1), R.id.downed_name));
    }

    @Test
    public void downloadFinishingAfterTheDetailScreenClosesIsRecordedDoneOnce() throws Exception {
        // Android destroys a bind-only service at its last unbind; the one the app started stays.
        Intent started = shadowOf(app).getNextStartedService();
        // The application has already started DownLoadService once, and its intent is reused
        // below.
        assertEquals(DownLoadService.class.getName(), started.getComponent().getClassName());
        service.destroy();
        // Rebuilding from the started intent with a start command lets the service outlive the
        // detail screen's unbind.
        bind(Robolectric.buildService(DownLoadService.class, started).create().startCommand(0, 1));
        ActivityController<HouseDetailActivity> detail = downloadHdOnTheDetailScreen("/slow/late.mp4", "/sd.mp4");
        waitFor(() -> names("0").contains("西湖高清") && ranges.size() == 1);
        // The detail screen is destroyed before the transfer finishes, so only the service can
        // record the completion.
        detail.pause().stop().destroy();
        gate.countDown();
        waitFor(() -> names("1").contains("西湖高清"));
        assertArrayEquals(BODY, Files.readAllBytes(file("late.mp4").toPath()));
        // Exactly one finished record and no in-progress one means the completion is written once.
        assertEquals(asList("西湖高清"), names("1"));
        assertTrue(names("0").isEmpty());
        DownLoadManagerActivity manager = Robolectric.setupActivity(DownLoadManagerActivity.class);
        idle();
        assertEquals(1, ((RecyclerView) manager.findViewById(R.id.downedRV)).getAdapter().getItemCount());
        assertEquals("西湖高清", text(row(manager, R.id.downedRV, 0), R.id.downed_name));
    }

    @Test
    public void downloadingRowPausesResumesFromItsBytesAndDeletes() throws Exception {
        DownLoadManagerActivity manager = openWhileDownloading("/slow/p.mp4", "断点");
        // Timing the click checks that pausing does not hold up the main thread while the transfer
        // is stalled.
        long clicked = System.currentTimeMillis();
        row(manager, R.id.rv_dlmm_tab2, 0).findViewById(R.id.dlmm_tab2_pause).performClick();
        assertTrue("pausing held up the main thread", System.currentTimeMillis() - clicked < 3000);
        waitFor(() -> "暂停下载".equals(downloadingState(manager)));
        View row = row(manager, R.id.rv_dlmm_tab2, 0);
        assertEquals("继续", text(row, R.id.dlmm_tab2_pause));
        // These are the bytes on disk at the pause, where the resume must ask the server to start.
        long have = file("p.mp4").length();
        assertTrue(have > 0);

        row.findViewById(R.id.dlmm_tab2_pause).performClick();
        waitFor(() -> ranges.size() == 2 && "暂停".equals(text(row(manager, R.id.rv_dlmm_tab2, 0), R.id.dlmm_tab2_pause)));
        // The resume is the second request seen: 100037 bytes on disk, for example, gives
        // "bytes=100037-", and the server answers from that offset.
        assertEquals("bytes=" + have + "-", ranges.get(1));

        row(manager, R.id.rv_dlmm_tab2, 0).findViewById(R.id.dlmm_tab2_delete).performClick();
        RecyclerView rv = (RecyclerView) manager.findViewById(R.id.rv_dlmm_tab2);
        // Deleting must remove the row, the record and the partial file; the wait allows for work
        // on other threads.
        waitFor(() -> rv.getAdapter().getItemCount() == 0 && names("0").isEmpty());
        assertFalse(file("p.mp4").exists());
    }

    @Test
    public void lostServerShowsTheNetworkFailureOnTheDownloadingRow() throws Exception {
        DownLoadManagerActivity manager = openWhileDownloading("/slow/f.mp4", "断网");
        server.stop(0); // the retries then meet a refused port
        gate.countDown();
        waitFor(() -> "下载失败:无法访问网络".equals(downloadingState(manager)));
        // After the failure the button offers to continue, as it does after a pause.
        assertEquals("继续", text(row(manager, R.id.rv_dlmm_tab2, 0), R.id.dlmm_tab2_pause));
    }

    /**
     * Page 0 is the downloaded tab and page 1 the downloading tab; only the red line under the
     * current tab is visible.
     */
    private static void assertPage(DownLoadManagerActivity manager, int page) {
        assertEquals(page, ((ViewPager) manager.findViewById(R.id.vp_dlmm_content)).getCurrentItem());
        assertEquals(page == 0, manager.findViewById(R.id.red_line1).getVisibility() == View.VISIBLE);
        assertEquals(page == 1, manager.findViewById(R.id.red_line2).getVisibility() == View.VISIBLE);
    }

    @Test
    public void managerTabsAndSwipesMoveTheRedLineAndTheDownloadedTabDeletes() throws Exception {
        downloaded("/a.mp4", "甲");
        downloaded("/b.mp4", "乙");
        DownLoadManagerActivity manager = Robolectric.setupActivity(DownLoadManagerActivity.class);
        idle();
        ViewPager pager = (ViewPager) manager.findViewById(R.id.vp_dlmm_content);
        assertPage(manager, 0);
        click(manager.findViewById(R.id.downloading));
        assertPage(manager, 1);
        // Setting the pager's item directly, as a swipe would, must move the red line too.
        pager.setCurrentItem(0);
        assertPage(manager, 0);
        pager.setCurrentItem(1);
        assertPage(manager, 1);
        click(manager.findViewById(R.id.downloaded));
        assertPage(manager, 0);

        // Deletes 甲, the first finished download.
        row(manager, R.id.downedRV, 0).findViewById(R.id.del_btn).performClick();
        assertEquals("已删除", ShadowToast.getTextOfLatestToast());
        assertEquals(asList("乙"), names("1"));
        assertEquals(1, ((RecyclerView) manager.findViewById(R.id.downedRV)).getAdapter().getItemCount());
        assertEquals("乙", text(row(manager, R.id.downedRV, 0), R.id.downed_name));
        // The file is checked only after the queued main-thread work has run.
        idle();
        assertFalse(file("a.mp4").exists());
    }

    @Test
    public void playButtonOpensTheDownloadedFileAndTapsPauseAndResume() throws Exception {
        downloaded("/%E8%A5%BF%E6%B9%96.mp4", "西湖高清");
        DownLoadManagerActivity manager = Robolectric.setupActivity(DownLoadManagerActivity.class);
        idle();
        row(manager, R.id.downedRV, 0).findViewById(R.id.play_btn).performClick();
        Intent play = shadowOf(manager).getNextStartedActivity();
        // The record is named 西湖高清, but the extra holds the file's name taken from the URL,
        // wrapped in double quotes.
        assertEquals("\"西湖.mp4\"", play.getStringExtra("filename"));

        View player = Robolectric.buildActivity(playdl.class, play).setup().get().getWindow().getDecorView();
        idle();
        // The player shows the name without quotes, and its status switches between 播放 and 暂停 on
        // each tap of the video.
        assertEquals("西湖.mp4", text(player, R.id.playdl_title));
        assertEquals("播放", text(player, R.id.playdl_status));
        player.findViewById(R.id.playdl_video).performClick();
        assertEquals("暂停", text(player, R.id.playdl_status));
        player.findViewById(R.id.playdl_video).performClick();
        assertEquals("播放", text(player, R.id.playdl_status));

        // A name with no file behind it in the download folder makes the player report failure in
        // a toast.
        Robolectric.buildActivity(playdl.class, new Intent(app, playdl.class).putExtra("filename", "\"gone.mp4\"")).setup();
        assertEquals("打开视频失败 ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tab1HostedInAFragmentActivityDeletesTheCheckedRowsThenAll() throws Exception {
        downloaded("/c.mp4", "甲");
        downloaded("/d.mp4", "乙");
        downloaded("/e.mp4", "丙");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The fragment is hosted alone, without the manager activity.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new DownLoadManagerTab1()).commit();
        host.getSupportFragmentManager().executePendingTransactions();
        idle();
        // Row 1 is 乙, so only the middle record is deleted, and 丙 moves up to row 1.
        row(host, R.id.rv_dlmm_tab1, 1).findViewById(R.id.dlmm_tab1_check).performClick();
        host.findViewById(R.id.bt_dlmm_tab1_delete).performClick();
        assertEquals(asList("甲", "丙"), names("1"));
        assertEquals("丙", text(row(host, R.id.rv_dlmm_tab1, 1), R.id.dlmm_tab1_name));

        // Select-all checks every remaining row; deleting them then empties the list, which gives
        // way to the info text.
        host.findViewById(R.id.cb_dlmm_tab1_all).performClick();
        assertTrue(((CheckBox) row(host, R.id.rv_dlmm_tab1, 1).findViewById(R.id.dlmm_tab1_check)).isChecked());
        host.findViewById(R.id.bt_dlmm_tab1_delete).performClick();
        assertTrue(names("1").isEmpty());
        assertEquals(View.GONE, host.findViewById(R.id.rv_dlmm_tab1).getVisibility());
        assertEquals(View.VISIBLE, host.findViewById(R.id.tv_dlmm_tab1_info).getVisibility());
    }

    @Test
    public void tab1ShownAgainListsTheDownloadFinishedWhileHiddenAndDeletesItsFile() throws Exception {
        downloaded("/h.mp4", "甲");
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new DownLoadManagerTab1()).commitNow();
        // 乙 finishes while the host is stopped, so only the restart can bring it into the list.
        host.pause().stop();
        downloaded("/i.mp4", "乙");
        host.restart().resume();
        // Row 1 is 乙, and deleting it from the refreshed list removes both its record and its
        // file.
        row(host.get(), R.id.rv_dlmm_tab1, 1).findViewById(R.id.dlmm_tab1_check).performClick();
        host.get().findViewById(R.id.bt_dlmm_tab1_delete).performClick();
        assertEquals(asList("甲"), names("1"));
        assertFalse(file("i.mp4").exists());
    }

    @Test
    public void downloadingTabShownAgainFollowsNewDownloadsAndDropsFinishedOnes() throws Exception {
        DownLoadManagerActivity manager = openWhileDownloading("/slow/j.mp4", "甲");
        // A second slow download, started after the manager opened and with an empty image URL,
        // also stalls at the half.
        downloads.startDownLoad(url("/slow/k.mp4"), "", "乙", "Mp4");
        waitFor(() -> names("0").contains("乙"));
        // Clicking the tab makes the downloading list pick up 乙 at row 1.
        click(manager.findViewById(R.id.downloading));
        assertEquals("乙", text(row(manager, R.id.rv_dlmm_tab2, 1), R.id.dlmm_tab2_name));
        waitFor(() -> text(row(manager, R.id.rv_dlmm_tab2, 1), R.id.dlmm_tab2_state).startsWith("下载中"));
        gate.countDown();
        waitFor(() -> names("0").isEmpty());
        click(manager.findViewById(R.id.downloaded));
        // Leaving the tab and re-entering it reloads the list, so both finished downloads are gone
        // and the empty-state text shows.
        click(manager.findViewById(R.id.downloading));
        assertEquals(0, ((RecyclerView) manager.findViewById(R.id.rv_dlmm_tab2)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, manager.findViewById(R.id.tv_dlmm_tab2_info).getVisibility());
    }

    @Test
    public void failureWithoutFileInfoIsReportedForItsUrl() throws Exception {
        downloads.startDownLoad("ftp://127.0.0.1/bad.mp4", "", "坏", "Mp4");
        // An ftp URL fails before any file details are known, yet the failure broadcast must still
        // carry the URL beside the error text.
        waitFor(() -> shadowOf(app).getBroadcastIntents().stream().anyMatch(sent -> "下载失败:url错误".equals(sent.getStringExtra("info"))
                && "ftp://127.0.0.1/bad.mp4".equals(sent.getStringExtra("url"))));
    }

    @Test
    public void quickStartsKeepEveryRecord() throws Exception {
        // Each start inserts its record, and each completion updates it, in the background.
        for (int i = 0; i < 8; i++) {
            downloads.startDownLoad(url("/q" + i + ".mp4"), "", "第" + i, "Mp4");
        }
        // All eight records, started back to back, must reach the finished state without one being
        // lost between its insert and its update.
        waitFor(() -> names("1").size() == 8);
    }

    @Test
    public void aQualityChosenBeforeTheSceneHasLoadedDownloadsNothing() {
        // No scene is saved in this test, so neither screen has scene data when a quality is
        // picked.
        Intent intent = new Intent().putExtra("objectid", "000000000000000000000000").putExtra("vrUrl", "http://127.0.0.1:9/a.m3u8");
        HouseDetailActivity detail = Robolectric.buildActivity(HouseDetailActivity.class, intent).setup().get();
        // playtuijian offers the same quality choice through its own button, and both screens are
        // tried.
        playtuijian recommended = Robolectric.buildActivity(playtuijian.class, intent).setup().get();
        idle();
        click(detail.findViewById(R.id.dowload_list));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        click(recommended.findViewById(R.id.tj_download));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // Neither choice may create a record in either state.
        assertTrue(names("0").isEmpty() && names("1").isEmpty());
    }
}
