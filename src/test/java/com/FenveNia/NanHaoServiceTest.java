/*
 * Tests NanHaoService's marking jobs against the local marking server. Before each test, after the
 * base class has started the server, signIn aims the service at that server and signs in as t01.
 * The tests then check marking and moving to the next paper, refusal of a paper already marked
 * elsewhere, remarking, walking through the marked papers, progress figures, and sign-out. Each
 * test relies on the seed state described in the class comment.
 */
package com.FenveNia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.FenveNia.NanHaoService.FormatBean.AlreadymarklistInfo;
import com.FenveNia.NanHaoService.FormatBean.WorkprogressInfo;
import com.FenveNia.NanHaoService.NanHaoService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * The marking jobs through NanHaoService, signed in to the stand-in server as user t01, whose
 * question 1 has papers 1001 and 1002 marked (1002 the latest) and 1003, 1004 left.
 */
@RunWith(RobolectricTestRunner.class)
public class NanHaoServiceTest extends StandInServerTest {
    private NanHaoService service;

    @Before
    public void signIn() {
        // The address must be set before UserLogin, because the service reaches the server through
        // it.
        LoginActivity.setServerAddress(address);
        service = service();
        assertTrue(service.UserLogin("t01", "123456"));
        assertTrue(service.initialUserAccountFromNet());
    }

    @Test
    public void markSavesAndLoadsNextPaperUntilTheQuestionIsDone() {
        // Right after sign-in the current paper is 1003, the first unmarked one. Marking it saves
        // the mark and loads the next unmarked paper, 1004, along with its image.
        assertTrue(service.summitExamTask(0, "7", "3,4", 0, null));
        assertEquals(1004, service.getCurrentExamTaskInfo().getSecretid());
        assertNotNull(service.getCurrentTaskQueImage());

        // After 1004 no unmarked paper is left in question 1, so the current task becomes null.
        // The fourth argument 1 gives a mark that the list later names "优秀"; with 0 the sign name
        // is empty.
        assertTrue(service.summitExamTask(0, "5", null, 1, null));
        assertNull(service.getCurrentExamTaskInfo());

        assertTrue(service.GetAlreadymarklistFromNet());
        ArrayList<AlreadymarklistInfo> marked = service.GetAlreadymarklist();
        // The list is newest first: index 0 is 1004 ("5"), index 1 is 1003 ("7"), then the two
        // seeded marks, 1002 and 1001.
        assertEquals(4, marked.size());
        assertEquals(1004, marked.get(0).getSecretid());
        assertEquals("5", marked.get(0).getFirstmark());
        assertEquals("优秀", marked.get(0).getSignname());
        assertEquals("7", marked.get(1).getFirstmark());
        assertEquals("", marked.get(1).getSignname());
    }

    @Test
    public void markOfAPaperSomebodyMarkedMeanwhileIsRefused() {
        // A second service with its own session for the same user, standing in for another marker.
        NanHaoService other = new NanHaoService();
        assertTrue(other.UserLogin("t01", "123456"));
        assertTrue(other.initialUserAccountFromNet());
        // The other session marks 1003 first. Since 1003 is still current in service, service's
        // own save must be refused, and the server's reason is left in getMessage().
        assertTrue(other.summitExamTask(0, "4", null, 0, null));

        assertFalse(service.summitExamTask(0, "7", null, 0, null));
        assertEquals("该试卷已评", service.getMessage());
    }

    @Test
    public void remarkReplacesTheMarkAndMovesOn() {
        // Index 0 is the latest marked paper, 1002. Its earlier mark "6" comes back as the
        // pre-mark.
        assertTrue(service.getAlreadyExamTaskFromNet(0));
        assertEquals(1002, service.getCurrentExamTaskInfo().getSecretid());
        assertEquals("6", service.getCurrentTaskPreMark().first);

        // A remark replaces 1002's mark, leaves the already-marked state and returns to the
        // unfinished paper 1003.
        assertTrue(service.summitExamTask(0, "9", "4,5", 0, null));
        assertFalse(service.isAlreadyMarkState());
        assertEquals(1003, service.getCurrentExamTaskInfo().getSecretid());

        assertTrue(service.GetAlreadymarklistFromNet());
        // The remark adds no new row: 1002 stays at index 0 and now carries "9".
        assertEquals(1002, service.GetAlreadymarklist().get(0).getSecretid());
        assertEquals("9", service.GetAlreadymarklist().get(0).getFirstmark());
    }

    @Test
    public void moveWalksFromTheUnfinishedTaskThroughTheMarkedPapersAndBack() {
        // After sign-in the current paper is the unfinished task, not a marked one.
        assertFalse(service.isAlreadyMarkState());

        // Stepping back from the unfinished task lands on the newest marked paper, 1002. It counts
        // as the last of the marked papers, and the oldest, 1001, counts as the first.
        assertTrue(service.getPreTaskFromNet());
        assertEquals(1002, service.getCurrentExamTaskInfo().getSecretid());
        assertTrue(service.isAlreadyMarkState());
        assertTrue(service.isLastAlreadyTask());
        assertFalse(service.isFirstAlreadyTask());

        assertTrue(service.getPreTaskFromNet());
        assertEquals(1001, service.getCurrentExamTaskInfo().getSecretid());
        assertTrue(service.isFirstAlreadyTask());
        // There is nothing before 1001, so the call returns false and the current paper stays
        // 1001.
        assertFalse(service.getPreTaskFromNet());

        assertTrue(service.getNextTaskFromNet());
        assertEquals(1002, service.getCurrentExamTaskInfo().getSecretid());
        // Stepping forward past the newest marked paper returns to the unfinished paper 1003 and
        // leaves the already-marked state.
        assertTrue(service.getNextTaskFromNet());
        assertEquals(1003, service.getCurrentExamTaskInfo().getSecretid());
        assertFalse(service.isAlreadyMarkState());
    }

    @Test
    public void progressFollowsTheMarksMade() {
        assertTrue(service.GetWorkprogressFromNet());
        WorkprogressInfo question1 = service.GetWorkprogressList().get(0);
        assertEquals(4, question1.getTaskcount());
        assertEquals(2, question1.getWanchengtotal());
        // 4 papers with 2 marked by t01 at an average of 7.00; since 1002 has 6, 1001 must have 8:
        // (8+6)/2 = 7.00.
        assertEquals("7.00", question1.getTeaavg());

        // Marking 1003 with 10 gives 3 of 4 papers done: 3*100/4 = 75.0, and (8+6+10)/3 = 8.00.
        assertTrue(service.summitExamTask(0, "10", null, 0, null));
        assertTrue(service.GetWorkprogressFromNet());
        question1 = service.GetWorkprogressList().get(0);
        assertEquals(3, question1.getWanchengtotal());
        assertEquals(3, question1.getTeacount());
        assertEquals(75.0, question1.getReat(), 0.001);
        assertEquals("8.00", question1.getTeaavg());
    }

    @Test
    public void signOutEndsTheSession() {
        // After sign-out the server no longer accepts the session, so the next call fails with its
        // expired-login message.
        assertTrue(service.UserLogout());
        assertFalse(service.GetAlreadymarklistFromNet());
        assertEquals("登录已失效，请重新登录", service.getMessage());
    }
}
