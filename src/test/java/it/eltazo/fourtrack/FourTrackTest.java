/*
 * Robolectric tests drive the app's screens on the JVM: each test starts from a freshly created
 * MainActivity, clicks buttons or feeds results, then checks which intent was launched next and
 * what the opened screen shows. The helpers chain together: open builds and sets up an activity
 * from an intent, and click presses a view and takes the next started intent. That intent is fed
 * back to open, so the following screen runs with exactly the extras the previous one sent. text
 * reads a TextView found by its resource name.
 */
package it.eltazo.fourtrack;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.ScrollView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FourTrackTest {

    /**
     * Shared by the grant calls and by the comparison with the requested permissions, so both use
     * the same single-entry array.
     */
    private static final String[] CALL_PHONE = {Manifest.permission.CALL_PHONE};

    /**
     * setup() takes the activity through its create, start and resume steps, so its views exist
     * and can be clicked before the caller uses them.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * getNextStartedActivity removes the oldest started intent, so each start can be checked only
     * once, and null means nothing was started. Pass null for started when the intent is implicit
     * and has no component to compare.
     */
    private static Intent click(Activity activity, int id, Class<?> started) {
        activity.findViewById(id).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (started != null) assertStarts(started, intent);
        return intent;
    }

    /**
     * Needs an explicit intent: getComponent() is null for an implicit one, which ends the test
     * with a NullPointerException rather than an assertion failure.
     */
    private static void assertStarts(Class<?> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
    }

    private static ProductActivity product(String barcode) {
        return open(ProductActivity.class, new Intent().putExtra("barcode", barcode));
    }

    /**
     * Looks the id up by name at run time, so loops can build ids such as "vendor" + 2 + "_ingr"
     * from an index.
     */
    private static String text(Activity activity, String id) {
        int resource = activity.getResources().getIdentifier(id, "id", activity.getPackageName());
        return ((TextView) activity.findViewById(resource)).getText().toString();
    }

    /**
     * JUnit makes a new test instance for each test method, so each test gets its own
     * MainActivity.
     */
    private final MainActivity main = open(MainActivity.class, new Intent());

    @Test
    public void launcherStartsMainWithFourButtons() {
        // The package's launch intent comes from the manifest's launcher entry, so this checks
        // that MainActivity is the app's entry point.
        Intent launcher = main.getPackageManager().getLaunchIntentForPackage(main.getPackageName());
        assertStarts(MainActivity.class, launcher);
        for (int id : new int[] {R.id.scan, R.id.help, R.id.web, R.id.call}) {
            assertTrue(main.findViewById(id).isShown());
        }
    }

    @Test
    public void webOpensSite() {
        // The site link is an implicit VIEW intent, so no class is compared; the action and the
        // URI from the web string are checked instead.
        Intent web = click(main, R.id.web, null);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(Uri.parse(main.getString(R.string.web)), web.getData());
    }

    @Test
    public void callWithPermissionDials() {
        shadowOf(main.getApplication()).grantPermissions(CALL_PHONE);
        Intent call = click(main, R.id.call, null);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse(main.getString(R.string.tel)), call.getData());
    }

    @Test
    public void callWithoutPermissionAsksThenDialsOnlyWhenGranted() {
        // Without the permission, clicking call must not start a call and must instead request
        // CALL_PHONE with request code 9.
        assertNotEquals(Intent.ACTION_CALL, click(main, R.id.call, null).getAction());
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(9, request.requestCode);
        assertArrayEquals(CALL_PHONE, request.requestedPermissions);

        // Both a denied result (-1, PERMISSION_DENIED) and an empty result array must count as
        // refusal: nothing starts and the toast is shown. The toast record is reset so the next
        // round reads only its own toast.
        for (int[] refused : new int[][] {{-1}, {}}) {
            main.onRequestPermissionsResult(9, CALL_PHONE, refused);
            assertNull(shadowOf(main).getNextStartedActivity());
            assertEquals("You don't assign permission.", ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
        }
        // With the permission granted, only the request code differs between the next two results,
        // so the null after code 8 shows that results for other codes are ignored.
        shadowOf(main.getApplication()).grantPermissions(CALL_PHONE);
        main.onRequestPermissionsResult(8, CALL_PHONE, new int[] {0});
        assertNull(shadowOf(main).getNextStartedActivity());
        main.onRequestPermissionsResult(9, CALL_PHONE, new int[] {0});
        assertEquals(Intent.ACTION_CALL, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void helpShowsHelpText() {
        HelpActivity help = open(HelpActivity.class, click(main, R.id.help, HelpActivity.class));
        assertEquals(help.getString(R.string.help), text(help, "help_text"));
    }

    @Test
    public void scanOpensTheScannedProductAndCancelOpensNothing() {
        // One pass per result code; each pass presses scan again on the same MainActivity and gets
        // a new BarcodeActivity.
        for (int result : new int[] {Activity.RESULT_OK, Activity.RESULT_CANCELED}) {
            BarcodeActivity barcode = open(BarcodeActivity.class, click(main, R.id.scan, BarcodeActivity.class));
            ShadowActivity scanner = shadowOf(barcode);
            // BarcodeActivity asks for the ZXing scan action as soon as it is created, so that
            // intent is the first one it started.
            Intent scan = scanner.getNextStartedActivity();
            assertEquals("com.google.zxing.client.android.SCAN", scan.getAction());

            // The same SCAN_RESULT extra is sent in both passes, so the cancelled pass shows that
            // the result code alone decides whether a product opens.
            scanner.receiveResult(scan, result, new Intent().putExtra("SCAN_RESULT", "PR00002"));
            Intent opened = scanner.getNextStartedActivity();
            if (result == Activity.RESULT_OK) {
                assertStarts(ProductActivity.class, opened);
                assertEquals("PR00002", opened.getStringExtra("barcode"));
            } else {
                assertNull(opened);
            }
            // The scan screen must be finishing after either result, so it does not stay behind
            // the product page.
            assertTrue(barcode.isFinishing());
        }
    }

    @Test
    public void productPageShowsTheProductOfTheCode() {
        ProductActivity product = product("PR00001");
        assertEquals("Pasta e fagioli", text(product, "productTitle"));
        String[] ingredients = {"Farina di semola di grano duro", "Farina di grano senatore cappelli",
                "Fagiolo 'ammurrecina'", "Pomodoro di Montagano"};
        String[] vendors = {"Azienda Agricola X", "Azienda Agricola X", "Azienda Agricola Y", "Azienda Agricola Z"};
        // For each slot n from 1 to 4, ingredientN and vendorN_ingr must both show the nth
        // ingredient, and vendorN its vendor.
        for (int i = 0; i < 4; i++) {
            assertEquals(ingredients[i], text(product, "ingredient" + (i + 1)));
            assertEquals(vendors[i], text(product, "vendor" + (i + 1)));
            assertEquals(ingredients[i], text(product, "vendor" + (i + 1) + "_ingr"));
        }
        assertEquals("Pasta al pesto", text(product("PR00002"), "productTitle"));

        // A code with no product still opens the page, with the title, the preparation and the
        // first and last slots left empty.
        ProductActivity unknown = product("XX00000");
        for (String id : new String[] {"productTitle", "preparation", "ingredient1", "vendor4"}) {
            assertEquals("", text(unknown, id));
        }
    }

    @Test
    public void ingredientScrollsToItsVendor() {
        ProductActivity product = product("PR00001");
        ScrollView scroll = product.findViewById(R.id.view_scroll);
        product.findViewById(R.id.ingredient3).performClick();
        int third = scroll.getScrollY();
        // Clicking an ingredient scrolls so that the top of the matching vendorN_ingr row sits at
        // the scroll offset. The second click, on slot 1, must change the offset, so a position
        // left over from the first click cannot pass the check.
        assertEquals(product.findViewById(R.id.vendor3_ingr).getTop(), third);
        product.findViewById(R.id.ingredient1).performClick();
        assertEquals(product.findViewById(R.id.vendor1_ingr).getTop(), scroll.getScrollY());
        assertNotEquals(third, scroll.getScrollY());
    }

    @Test
    public void vendorOpensItsProducer() {
        ProductActivity product = product("PR00002");
        // The producer page must show the name from the clicked vendor row and the code of the
        // product being shown.
        ProducerActivity producer = open(ProducerActivity.class, click(product, R.id.vendor3, ProducerActivity.class));
        assertEquals("Azienda Agricola Q", text(producer, "producer"));
        assertEquals("PR00002", text(producer, "barcode"));
    }

    @Test
    public void backFromProductOpensMain() {
        // Back on the product page must start MainActivity, not only close the page.
        ProductActivity product = product("PR00001");
        product.onBackPressed();
        assertStarts(MainActivity.class, shadowOf(product).getNextStartedActivity());
    }
}
