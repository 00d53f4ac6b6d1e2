/*
 * Drives the screens through Robolectric against the local marking server, as a teacher would.
 * signIn fills in the login fields and clicks the button. Because the base class runs each
 * AsyncTask's background work at once, idling the main looper is enough to deliver onPostExecute.
 * The tests cover the sign-in outcomes, the history list and its adapter updates, load failures,
 * tapping a history row and CustomerSpinner's choice dialog.
 */
package com.FenveNia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.FenveNia.Customer.CustomerSpinner;
import com.FenveNia.Customer.HistoryExamAdapter;
import com.FenveNia.NanHaoService.FormatBean.AlreadymarklistInfo;
import com.FenveNia.NanHaoService.NanHaoService;

import cn.hzw.graffiti.GraffitiActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The screens as a teacher uses them, against the stand-in marking server.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends StandInServerTest {

    /**
     * Returns the login screen after its LoginTask has finished, so its started intent or alert
     * dialog can be inspected.
     */
    private LoginActivity signIn(String password) {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.login_userid)).setText("t01");
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        ((EditText) login.findViewById(R.id.login_server)).setText(address);
        login.findViewById(R.id.login_button).performClick();
        // Runs the posted onPostExecute, which starts MainActivity or shows the alert.
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }

    private ActivityController<MainActivity> openHistory() {
        // The intent the successful login started, used to build MainActivity the way the app
        // would open it.
        Intent main = shadowOf(signIn("123456")).getNextStartedActivity();
        ActivityController<MainActivity> activity = Robolectric.buildActivity(MainActivity.class, main).setup();
        // Lets the history fragment's load deliver its result before the list is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String errorMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void signInAtTheGivenAddressShowsTheServersRefusalOrOpensTheMainScreen() {
        // With a wrong password no activity is started, and the alert shows the server's refusal.
        assertNull(shadowOf(signIn("wrong")).getNextStartedActivity());
        assertEquals("用户名或密码错误", errorMessage());

        Intent next = shadowOf(signIn("123456")).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The shared application service now holds the account: user, subject status, two paper
        // signs and the first unmarked paper, 1003, with its image.
        assertEquals("王老师", service().GetUserInfo().getUsername());
        assertEquals("评卷中", service().GetSubjectStatus());
        assertEquals(2, service().getTestpaperSign().size());
        assertEquals(1003, service().getCurrentExamTaskInfo().getSecretid());
        assertNotNull(service().getCurrentTaskQueImage());

        // A separate instance, so stopping the server here leaves the shared service untouched.
        NanHaoService lostConnection = new NanHaoService();
        assertTrue(lostConnection.UserLogin("t01", "123456"));
        // UserLogin has already succeeded, so only the account load meets the closed server. It
        // fails, and no user info is kept.
        server.stop(0); // the connection is lost between sign-in and loading the account
        assertFalse(lostConnection.initialUserAccountFromNet());
        assertNull(lostConnection.GetUserInfo());
    }

    @Test
    public void historyListsTheMarkedPapersNewestFirst() {
        // Recreation must not add a second HistoryFragment, which MainActivity's
        // savedInstanceState check prevents.
        ActivityController<MainActivity> main = openHistory().recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, main.get().getSupportFragmentManager().getFragments().size());
        ListView list = main.get().findViewById(R.id.historyExam_xListView);
        ListAdapter adapter = list.getAdapter();
        // Two rows, the seeded marks 1002 and 1001, newest first. Row 0 shows the paper number,
        // question name, mark and submit time.
        assertEquals(2, adapter.getCount());
        View row = adapter.getView(0, null, list);
        assertEquals("1002", ((TextView) row.findViewById(R.id.xuhao_historyexam)).getText().toString());
        assertEquals("第1题", ((TextView) row.findViewById(R.id.quename_historyexam)).getText().toString());
        assertEquals("6", ((TextView) row.findViewById(R.id.mark_historyexam)).getText().toString());
        assertEquals("2026-12-01 09:12:30", ((TextView) row.findViewById(R.id.date_historyexam)).getText().toString());

        ((HistoryExamAdapter) adapter).addData(service().GetAlreadymarklist());
        // addData appends the service's two entries to the two rows already there, giving 4.
        assertEquals(4, adapter.getCount());
        // A separate list holding only the newest entry.
        ArrayList<AlreadymarklistInfo> latest = new ArrayList<>(service().GetAlreadymarklist().subList(0, 1));
        ((HistoryExamAdapter) adapter).updateData(latest);
        ((HistoryExamAdapter) adapter).updateData(latest);
        // Two updateData calls still leave 1 row, so updateData replaces the data rather than
        // appending to it.
        assertEquals(1, adapter.getCount());
    }

    @Test
    public void historyThatFailsToLoadShowsTheServicesMessage() {
        // Signing out before MainActivity opens makes the history load fail, so the fragment shows
        // the service's message.
        signIn("123456");
        service().UserLogout();
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("登录已失效，请重新登录", errorMessage());
    }

    @Test
    public void tappingAMarkedPaperOpensTheGraffitiScreenOrShowsTheError() {
        ActivityController<MainActivity> controller = openHistory();
        MainActivity main = controller.get();
        ListView list = main.findViewById(R.id.historyExam_xListView);
        // Row 1 is the older paper, 1001. Tapping it loads that paper, makes it current and starts
        // GraffitiActivity for result with request code 101.
        list.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(GraffitiActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(101, started.requestCode);
        assertEquals(1001, service().getCurrentExamTaskInfo().getSecretid());
        // Clears the recorded start so the later null check sees only what follows.
        shadowOf(main).clearNextStartedActivities();

        // With the session ended, the tap's load fails: nothing is started and the error dialog
        // shows instead.
        service().UserLogout();
        list.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        assertEquals("登录已失效，请重新登录", errorMessage());

        // The tap's result is still queued when the activity is destroyed. Idling then delivers it
        // to a destroyed screen, and the test passes as long as nothing throws.
        list.performItemClick(null, 0, 0);
        controller.pause().stop().destroy(); // the screen goes before the answer comes
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void customerSpinnerListsItsStringsAndTakesTheChosenOne() {
        // LoginActivity serves only as a Context here; the attribute set is null.
        CustomerSpinner spinner = new CustomerSpinner(Robolectric.setupActivity(LoginActivity.class), null);
        spinner.setList(new ArrayList<>(Arrays.asList("A", "B", "C")));
        spinner.performClick();
        // The dialog field is set by the click; it is read directly so it can be checked after the
        // choice is made.
        Dialog dialog = spinner.dialog;
        ListView list = dialog.findViewById(R.id.formcustomspinner_list);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("B", list.getAdapter().getItem(1));

        // Choosing row 1 sets the spinner's text to "B", dismisses the dialog and clears the field
        // to null.
        list.performItemClick(null, 1, 1);
        assertEquals("B", spinner.getText());
        assertFalse(dialog.isShowing());
        assertNull(spinner.dialog);
    }
}
