/*
 * Tests the purchase unlock and restore by order ID from a real start of the activity.
 * BillingClient's test hooks set up the owned purchases, and RestoreServer is a local HTTP server
 * whose address reaches the app through the zentabex.restore.url system property. Setup and
 * teardown clear the purchases, the property and the server so that no test sees another's state.
 * Restore answers arrive over real sockets, so those tests wait in real time while idling the main
 * looper.
 */
package eu.adi007.zentabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import java.net.ServerSocket;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import restore.RestoreServer;

/** Purchase unlock and restore by order ID, from the app's start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w227dp-h227dp-round-watch")
public class PurchaseRestoreTest {
    /**
     * The product ID whose purchase unlocks the app.
     */
    private static final String PRODUCT = "wewldizjepppqa";

    /**
     * Only the tests that start a server set this; it stays null otherwise, which tearDown checks
     * before stopping it.
     */
    private RestoreServer server;

    @Before
    public void setUp() {
        // Each test starts with no owned purchases.
        BillingClient.clearPurchasesForTest();
    }

    @After
    public void tearDown() {
        BillingClient.clearPurchasesForTest();
        // Unsetting the URL keeps a later test from reaching a server that has already stopped.
        System.clearProperty("zentabex.restore.url");
        if (server != null) {
            server.stop();
        }
    }

    /** As Watch.start() up to the sound loads, but installed at the given time; startup has run. */
    private static MainActivity startInstalledAt(long time) {
        // The install time is set before the activity is built, so startup reads it.
        Watch.installedAt(time);
        // setup() runs create, start and resume; the controller is kept on Watch so that later
        // pause, stop and destroy calls and other helpers can reach it.
        Watch.controller = Robolectric.buildActivity(MainActivity.class).setup();
        Watch.loadSounds();
        return Watch.controller.get();
    }

    /** Idles the main looper (without moving the clock) until the dialog with this title is up. */
    private static void awaitDialog(String title) throws InterruptedException {
        // A ten-second real-time deadline, since the server's answer arrives on a socket while the
        // app's clock stays put.
        long end = System.currentTimeMillis() + 10000;
        while (!title.equals(Watch.dialogTitle()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // If the dialog never appeared, this fails and shows the title that was up instead.
        assertEquals(title, Watch.dialogTitle());
    }

    /** Opens the restore dialog from the settings wheel, types the order ID and presses its button. */
    private static void restore(MainActivity activity, String order) {
        Watch.say(activity, "settings");
        Watch.idle(1000);
        for (int row = 0; row < 3; row++) {
            // Three taps near the right edge and then one near the left reach the restore entry on
            // the wheel.
            Watch.tap(activity, activity.screenWidth - 5);
        }
        Watch.tap(activity, 5);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText(order);
        // The short idle lets the dialog lay out, so the button has a size and position to check.
        Watch.idle(100);
        // The button the user presses is on the round screen, with room to press it.
        Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(button.isShown());
        assertTrue(button.getHeight() > 0);
        int[] at = new int[2];
        button.getLocationOnScreen(at);
        // The button's bottom edge must lie within the decor view's height, i.e. on screen.
        assertTrue(at[1] + button.getHeight() <= dialog.getWindow().getDecorView().getHeight());
        button.performClick();
        // Runs whatever the click posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MainActivity startPastRateLimit() {
        MainActivity activity = Watch.start();
        // Ten seconds take the clock past the ten-second restore limit, so the first request is
        // not held back.
        Watch.idle(10000);
        return activity;
    }

    @Test
    public void unpaidStaysLockedAndAPurchaseUnlocks() {
        assertEquals(0, Watch.start().purchaseUnlocked);

        // The first activity is destroyed before the second start reads the newly added purchase.
        Watch.controller.pause().stop().destroy();
        BillingClient.addPurchaseForTest(new Purchase(Collections.singletonList(PRODUCT), Purchase.STATE_PURCHASED, "t1", true));
        assertEquals(1, Watch.start().purchaseUnlocked);
    }

    @Test
    public void anInstallBeforeTheCutOffUnlocks() {
        // A fixed install time before the cut-off.
        long early = new GregorianCalendar(2025, Calendar.NOVEMBER, 30).getTimeInMillis();
        assertEquals(1, startInstalledAt(early).purchaseUnlocked);
    }

    @Test
    public void anAcknowledgeIsFollowedByARefreshOfTheOwnedPurchases() throws InterruptedException {
        // Not the unlock product: the acknowledge answers unlocked, the refresh after it locks again.
        BillingClient.addPurchaseForTest(new Purchase(Collections.singletonList("other"), Purchase.STATE_PURCHASED, "t2", false));
        // The purchase is not yet acknowledged, so startup acknowledges it.
        MainActivity activity = startInstalledAt(System.currentTimeMillis());
        assertTrue(BillingClient.purchasesForTest().get(0).isAcknowledged());
        assertEquals(1, activity.purchaseUnlocked);

        long end = System.currentTimeMillis() + 5000;
        // Polls the looper for up to five seconds of real time until the refresh locks the app.
        while (activity.purchaseUnlocked != 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(0, activity.purchaseUnlocked);
    }

    @Test
    public void emptyInputGivesTheToastAndSendsNothing() throws Exception {
        server = new RestoreServer();
        server.start();
        System.setProperty("zentabex.restore.url", server.restoreUrl());
        MainActivity activity = startPastRateLimit();

        // Input made only of spaces counts as empty.
        restore(activity, "   ");
        assertEquals("Please enter a valid order ID.", ShadowToast.getTextOfLatestToast());
        // 0 shows that no request time was recorded.
        assertEquals(0, activity.lastRestoreRequestTime);
        // A short wait gives any stray request time to reach the server.
        Thread.sleep(200);
        assertTrue(server.receivedOrders().isEmpty());
    }

    /** On a larger round watch the dialog's content fits the screen, which once left the button no room. */
    @Test
    @Config(qualifiers = "w300dp-h300dp-round-watch")
    public void anOrderReachesTheServerAndASecondOneWithinTenSecondsIsHeldBack() throws Exception {
        server = new RestoreServer();
        server.start();
        System.setProperty("zentabex.restore.url", server.restoreUrl());
        MainActivity activity = startPastRateLimit();

        // Leading and trailing spaces are trimmed; the space and # inside the ID reach the server
        // unchanged.
        restore(activity, " A-17 #2 ");
        awaitDialog("Order Not Found");
        assertEquals(Collections.singletonList("A-17 #2"), server.receivedOrders());

        // The second order comes within ten seconds of the first, so the Error dialog shows at
        // once and nothing is sent.
        restore(activity, "B-18");
        assertEquals("Error", Watch.dialogTitle());
        Thread.sleep(200);
        assertEquals(1, server.receivedOrders().size());
    }

    @Test
    public void anUnreachableServerGivesNetworkError() throws Exception {
        int closedPort;
        // Binding port 0 gets a free port, and closing the socket leaves a port nobody listens on.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("zentabex.restore.url", "http://127.0.0.1:" + closedPort + "/restore.php?order=");
        MainActivity activity = startPastRateLimit();

        restore(activity, "C-19");
        awaitDialog("Network Error");
    }
}
