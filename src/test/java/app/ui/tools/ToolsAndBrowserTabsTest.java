package app.ui.tools;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.PopupMenu;
import android.widget.SearchView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity.FaqActivity;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity.GenerateQrCodeActivity;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity.PasswordGeneratorActivity;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity.RouterDefaultPasswordActivity;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.MainActivity;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.auto.PrivateBResultActivity;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ToolsAndBrowserTabsTest {

    private static String opened(MainActivity main) {
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void toolsTabOpensItsScreensAndSettingsMenu() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.menu_passwordGenerator).performClick();
        main.findViewById(R.id.ll_generateQrCode).performClick();
        assertEquals(GenerateQrCodeActivity.class.getName(), opened(main));
        main.findViewById(R.id.ll_routerDefaultPassword).performClick();
        assertEquals(RouterDefaultPasswordActivity.class.getName(), opened(main));
        main.findViewById(R.id.ll_passwordGenerator).performClick();
        assertEquals(PasswordGeneratorActivity.class.getName(), opened(main));

        main.findViewById(R.id.iv_setting).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.menu_feedback));
        Intent mail = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("feedback@mail.example", mail.getData().getSchemeSpecificPart());
        assertEquals("FeedBack For WiFi Manager", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.menu_rate));
        assertTrue(shadowOf(main).getNextStartedActivity().getData().toString().endsWith("id=" + main.getPackageName()));
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.menu_faq));
        Intent faq = shadowOf(main).getNextStartedActivity();
        assertEquals(FaqActivity.class.getName(), faq.getComponent().getClassName());
        FaqActivity screen = Robolectric.buildActivity(FaqActivity.class, faq).setup().get();
        int[] questions = {R.id.tv_faqQuestionLocation, R.id.tv_faqQuestionWifiName, R.id.tv_faqQuestionRemoveAds,
                R.id.tv_faqQuestionAutoConnect, R.id.tv_faqQuestionHistory};
        for (int question : questions) {
            TextView view = screen.findViewById(question);
            assertTrue(view.isShown() && view.getText().toString().endsWith("?"));
        }
        screen.findViewById(R.id.iv_back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void privateBrowserSearchesAndShortcutsOpenTheResultScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.menu_privateBrowser).performClick();
        ((SearchView) main.findViewById(R.id.searchView)).setQuery("wifi channels", true);
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(PrivateBResultActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("wifi channels", search.getStringExtra("query"));
        assertEquals("Google", search.getStringExtra("searchEngine"));

        main.findViewById(R.id.ll_github).performClick();
        Intent shortcut = shadowOf(main).getNextStartedActivity();
        assertEquals("github.com", shortcut.getStringExtra("query"));

        PrivateBResultActivity result = Robolectric.buildActivity(PrivateBResultActivity.class, search).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView webView = result.findViewById(R.id.webView);
        assertEquals("https://www.google.com/search?q=wifi%20channels", shadowOf(webView).getLastLoadedUrl());
    }
}
