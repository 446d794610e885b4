package com.jalnezo.tutor.Message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.honeyant.HAHttpRequest.HAHttpTask;
import com.honeyant.HAHttpRequest.HAHttpTaskExecutor;
import com.honeyant.HAUtil.HANotificationCenter;
import com.jalnezo.hacommon.Const.AppConst;
import com.jalnezo.hacommon.LoginAccountInfo.LoginAccountInfo;
import com.jalnezo.tutor.AppTest;
import com.jalnezo.tutor.MainActivity;
import com.jalnezo.tutor.R;
import com.jalnezo.tutor.RongCloud.Event.MyExtensionModule;
import com.jalnezo.tutor.RongCloud.Event.RongCloudEvent;
import com.jalnezo.tutor.Student.StudentDetailFragment;
import com.jalnezo.tutor.Student.Weekly.ReviewWeeklyActivity;
import com.jalnezo.tutor.TutorApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imlib.IMServerStandIn;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.Message;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;

public class ConversationTest extends AppTest {
    /**
     * Shorthands for the two conversation types the tests use.
     */
    private static final Conversation.ConversationType PRIVATE = Conversation.ConversationType.PRIVATE;
    private static final Conversation.ConversationType GROUP = Conversation.ConversationType.GROUP;

    /** Logs in as teacher 1 (王建国) and connects the IM as the app does after logging in. */
    private static void connect() {
        login("13800000001");
        // Uses the same rongToken the login stored, so the IM session belongs to the logged-in
        // account.
        TutorApplication.getInstance().connect(LoginAccountInfo.getInstance().rongToken);
        waitFor("IM", () -> "teacher1".equals(IMServerStandIn.onlineUserId()));
    }

    /** The messages of a conversation kept on the device, newest first. */
    private static List<Message> history(Conversation.ConversationType type, String targetId) {
        List<Message> out = new ArrayList<>();
        // A null object name with oldest id -1 asks for the newest messages, at most 100. On error
        // nothing is added and the caller gets an empty list.
        RongIM.getInstance().getHistoryMessages(type, targetId, null, -1, 100, new RongIMClient.ResultCallback<List<Message>>() {
            public void onSuccess(List<Message> messages) {
                out.addAll(messages);
            }

            public void onError(RongIMClient.ErrorCode e) {
            }
        });
        // Runs the callback posted to the main thread, so out is filled before it is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return out;
    }

    private static List<String> noticeTitles() {
        // Every message in the admin1 conversation is cast to RichContentMessage, so a message of
        // another content type there would throw ClassCastException. Titles come newest first,
        // following history().
        return history(PRIVATE, "admin1").stream().map(m -> ((RichContentMessage) m.getContent()).getTitle()).collect(Collectors.toList());
    }

    /** Opens a conversation as the IM kit does: its rong:// intent, resolved through the manifest. */
    private static ConversationActivity chat(Conversation.ConversationType type, String targetId, String title) {
        return open(new Intent(Intent.ACTION_VIEW, Uri.parse("rong://com.jalnezo.tutor/conversation/").buildUpon()
                .appendPath(type.getName()).appendQueryParameter("targetId", targetId).appendQueryParameter("title", title).build()));
    }

    /** Opens a conversation as a user does: its row in the 会话 tab. */
    private static ConversationActivity fromTab(String name) {
        // Each call builds a fresh MainActivity, so the tab shows the current conversation list.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tv_tab_conversation);
        ListView list = view(main, R.id.rc_list);
        // names() inflates every row, so the wait ends as soon as the conversation is in the
        // adapter, even if it is off screen.
        waitFor(name + " listed", () -> names(list).contains(name));
        // tap() looks for visible text, so the list must first be scrolled to the row and the
        // looper idled to lay it out.
        list.setSelection(names(list).indexOf(name)); // scrolled to it
        shadowOf(Looper.getMainLooper()).idle();
        tap(main, name);
        return open(shadowOf(main).getNextStartedActivity());
    }

    /** The names on the 会话 tab's rows, shown or not. */
    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // Passing null as convertView makes the adapter inflate a new row for each position,
            // which is why rows not shown still count.
            names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.rc_title)).getText().toString());
        }
        return names;
    }

    /** Starts the implicit intent as Android would. */
    private static <T extends Activity> T open(Intent intent) {
        // Resolves the implicit intent against the manifest's filters. If no activity matches,
        // found is null and the next line throws.
        ResolveInfo found = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        // Setting the class makes the intent explicit so start() can launch it directly.
        return start(intent.setClassName(found.activityInfo.packageName, found.activityInfo.name));
    }

    /** The shown message row (portraits, name, content) holding the text. */
    private static View row(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        // Climbs from the matched text to the enclosing message row. The text must lie inside such
        // a row, as this loop has no other stop.
        while (v.getId() != R.id.rc_layout_item_message) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static void sendAndSee(ConversationActivity chat, String title, String text) {
        // Checks the title first so a wrong conversation fails here rather than after sending.
        assertTrue(screen(chat).contains(title));
        type(chat, R.id.rc_edit_text, text);
        click(chat, R.id.rc_send_toggle);
        // Only returns once the sent text is drawn in the conversation.
        waitFor("sent " + text, () -> screen(chat).contains(text));
    }

    /** The members' screen as the conversation's title button opens it. */
    private static GroupMemberActivity members(String targetId, String title) {
        // Starts the members screen directly with the same extras, skipping the conversation's
        // title bar.
        return start(new Intent(RuntimeEnvironment.getApplication(), GroupMemberActivity.class)
                .putExtra("title", title).putExtra("target_id", targetId));
    }

    /** True when the screen has no request waiting for its answer. */
    @SuppressWarnings("unchecked")
    private static boolean answered(Activity screen) {
        try {
            // Reads the executor's private running-task collection by reflection; a rename of that
            // field surfaces as an AssertionError.
            Field running = HAHttpTaskExecutor.class.getDeclaredField("mRunning");
            running.setAccessible(true);
            // Idles first so tasks whose answers were already posted back can complete and leave
            // the collection.
            shadowOf(Looper.getMainLooper()).idle();
            Collection<HAHttpTask> tasks = (Collection<HAHttpTask>) running.get(HAHttpTaskExecutor.getInstance());
            // Locks the collection while it is scanned, since worker threads may change it at the
            // same time.
            synchronized (tasks) {
                // Tasks are matched by their tag being this very activity instance.
                return tasks.stream().noneMatch(t -> t.tag == screen);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void membersShowTeachersAndStudentsExpandCollapseAndAStudentOpensTheProfile() {
        connect();
        // Adds ten students to group 1, which the retry test shows holding 3 members, so the title
        // reads 13.
        for (int i = 1; i <= 10; i++) {
            JsonObject s = new JsonObject();
            s.addProperty("name", "新同学" + i);
            s.addProperty("grp_id", 1);
            server.db.insert("students", s);
        }
        ConversationActivity chat = fromTab("软件技术实习一组");
        click(chat, R.id.titlebar_right);
        GroupMemberActivity group = next(chat);
        waitFor("members", () -> screen(group).containsAll(List.of("群组信息(13人)", "软件技术实习一组", "王建国", "陈晓明",
                "新同学8", "展开全部成员", "请大家每周五前提交本周周记，按时签到。")));
        // Collapsed, the member grid holds ten entries and offers 展开全部成员.
        assertEquals(10, group.rvGroupMember.getAdapter().getItemCount());

        click(group, R.id.ll_open);
        waitFor("all", () -> screen(group).containsAll(List.of("新同学10", "收起")));
        // Expanded, it holds 12 entries, and the last inserted student appears.
        assertEquals(12, group.rvGroupMember.getAdapter().getItemCount());
        click(group, R.id.ll_open);
        waitFor("first ten", () -> screen(group).contains("展开全部成员") && !screen(group).contains("新同学10"));

        tap(group, "林小雨");
        waitFor("profile", () -> screen(group).containsAll(List.of("林小雨", "实习资料")));
    }

    @Test
    public void retryingAfterAnErrorShowsTheMembersOnce() {
        login("13800000001");
        // Nothing listens on port 1 on the loopback address, so the request fails and the error
        // layout appears.
        AppConst.API_ADDRESS = "http://127.0.0.1:1"; // no network
        GroupMemberActivity group = members("grp1", "软件技术实习一组");
        waitFor("error", () -> screen(group).contains("加载失败"));

        AppConst.API_ADDRESS = server.address();
        click(group, R.id.layout_load_data);
        // The second tap lands while the first retry is still loading. Both requests must finish
        // before the check, so that a late answer cannot add rows afterwards.
        click(group.loadDataLayout); // tapped again while it loads
        waitFor("both answers", () -> answered(group));
        assertTrue(screen(group).toString(), screen(group).contains("群组信息(3人)"));
        // With both answers in, the grid holds 2 entries, not 4, so the second answer did not
        // append the members again.
        assertEquals(2, group.rvGroupMember.getAdapter().getItemCount());
    }

    @Test
    public void theOwnerEditsTheNoticeWhichGoesToTheGroupForAll() {
        connect();
        GroupMemberActivity group = members("grp1", "软件技术实习一组");
        waitFor("notice", () -> screen(group).contains("请大家每周五前提交本周周记，按时签到。"));
        click(group, R.id.ll_group_notice);
        // Peeks rather than pops, so next() can still start the editor and the original request
        // intent is kept for delivering the result later.
        ShadowActivity.IntentForResult asked = shadowOf(group).peekNextStartedActivityForResult();
        EditGroupNoticeActivity edit = next(group);
        assertTrue(screen(edit).toString(), screen(edit).containsAll(List.of("群公告", "编辑", "王建国", "请大家每周五前提交本周周记，按时签到。")));
        // The notice field stays read-only until 编辑 is tapped, which turns the button into 发布.
        assertFalse(view(edit, R.id.et_content).isEnabled());

        click(edit, R.id.titlebar_right_text);
        assertTrue(screen(edit).contains("发布"));
        type(edit, R.id.et_content, "周一上午九点开实习总结会");
        click(edit, R.id.titlebar_right_text);
        waitFor("published", edit::isFinishing);
        // Robolectric does not pass results back by itself, so the editor's result is handed to
        // the members screen here.
        shadowOf(group).receiveResult(asked.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertTrue(screen(group).contains("周一上午九点开实习总结会"));

        // History is newest first, so index 0 is the notice just published to the group.
        Message sent = history(GROUP, "grp1").get(0);
        assertEquals("@全体成员 周一上午九点开实习总结会", ((TextMessage) sent.getContent()).getContent());
        // The notice is sent as a mention of all members, not just as text.
        assertEquals(MentionedInfo.MentionedType.ALL, sent.getContent().getMentionedInfo().getType());
        ConversationActivity chat = fromTab("软件技术实习一组");
        waitFor("in the group", () -> screen(chat).contains("@全体成员 周一上午九点开实习总结会"));
        GroupMemberActivity again = members("grp1", "软件技术实习一组");
        waitFor("stored", () -> screen(again).contains("周一上午九点开实习总结会"));

        // Teacher 1 does not own this group, so tapping the notice must start nothing.
        GroupMemberActivity other = members("grp2", "网络技术实习组");
        waitFor("another's group", () -> screen(other).contains("李秀梅"));
        click(other, R.id.ll_group_notice);
        assertNull("only the owner edits", shadowOf(other).getNextStartedActivity());
    }

    @Test
    public void connectingPinsGroupsClassesAndNoticeSendersWithTheirNames() {
        login("13800000001");
        // Sent before connecting, so the message from the group named department1 is waiting when
        // the session starts.
        IMServerStandIn.sendGroup("admin3", "department1", "teacher1", TextMessage.obtain("院系群消息"));
        connect();
        List<Conversation> list = new ArrayList<>();
        waitFor("pinned", () -> {
            list.clear();
            RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
                public void onSuccess(List<Conversation> conversations) {
                    list.addAll(conversations);
                }

                public void onError(RongIMClient.ErrorCode e) {
                }
            });
            shadowOf(Looper.getMainLooper()).idle();
            // Re-reads the whole list each poll and stops once exactly seven conversations are
            // pinned.
            return list.stream().filter(Conversation::isTop).count() == 7;
        });
        Set<String> pinned = list.stream().filter(Conversation::isTop)
                .map(c -> c.getConversationType() + " " + c.getTargetId()).collect(Collectors.toSet());
        assertEquals(Set.of("GROUP grp1", "GROUP grp4", "GROUP clss1", "GROUP clss2", "PRIVATE department1",
                "PRIVATE admin1", "PRIVATE admin2"), pinned);
        // The private department1 conversation is pinned, while the group conversation with that
        // same id is removed.
        assertFalse("the messenger's group goes", list.stream().anyMatch(c -> c.getConversationType() == GROUP
                && c.getTargetId().equals("department1")));
        assertEquals("软件技术实习一组", RongIM.getInstance().getGroupInfo("grp1").getName());
        assertTrue(RongIM.getInstance().getGroupInfo("clss2").getPortraitUri().toString().endsWith("clss2.png"));
        assertEquals("网络1601班", RongIM.getInstance().getGroupInfo("clss2").getName());
        assertEquals("信息工程学院通知", RongIM.getInstance().getUserInfo("department1").getName());
        assertEquals("工作通知", RongIM.getInstance().getUserInfo("admin1").getName());
        assertEquals("系统消息", RongIM.getInstance().getUserInfo("admin2").getName());
    }

    @Test
    public void aNewWorkNoticeRemovesTheOlderOnesOfItsItemAndRevokedOnes() {
        connect();
        // the seed's first notice of item 102 and the revoked notice of item 101 are gone
        waitFor("weeded", () -> noticeTitles().equals(List.of("学生实习预警", "实习周记待批阅", "手机号变更申请待审核")));
        RichContentMessage weekly = RichContentMessage.obtain("周记已修改", "陈晓明修改了周记，请批阅。", "", "");
        // The extra ties this notice to an item and a weekly record. When it arrives, the older
        // 实习周记待批阅 notice is removed from the expected list while the others stay.
        weekly.setExtra("{\"itemtype\":100015,\"item_id\":4,\"weekly_id\":4}");
        IMServerStandIn.sendPrivate("admin1", "teacher1", weekly);
        waitFor("weekly once", () -> noticeTitles().equals(List.of("周记已修改", "学生实习预警", "手机号变更申请待审核")));
    }

    @Test
    public void otherMessagesArePassedOnToTheScreens() {
        List<String> passed = new ArrayList<>();
        // Records the target of every message forwarded under RONGCLOUD_MESSAGE, in arrival order.
        HANotificationCenter.getInstance().addNotificationObserver(this, RongCloudEvent.RONGCLOUD_MESSAGE,
                (sender, info) -> passed.add(((Message) sender).getTargetId()), null);
        connect();
        IMServerStandIn.sendPrivate("student2", "teacher1", TextMessage.obtain("老师好"));
        // The first five entries come from the seeded messages delivered on connect, and the last
        // from the text sent here.
        waitFor("passed on", () -> passed.equals(List.of("admin2", "department1", "student1", "student1", "grp1", "student2")));
    }

    @Test
    public void aChatOpensFromAContactRowAProfileAndAPinnedConversationAndShowsWhatIsSent() {
        connect();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tv_tab_message);
        click(main, R.id.titlebar_right_text);
        tap(main, "学生");
        waitFor("my students", () -> screen(main).contains("黄志强"));
        tap(main, "黄志强");
        sendAndSee(open(shadowOf(main).getNextStartedActivity()), "黄志强", "明天来学校一趟");
        assertEquals("student3", IMServerStandIn.acceptedMessages().get(0).getTargetId());

        // Opens the profile of student "1"; its message button starts that student's chat.
        main.pushFragment(StudentDetailFragment.newInstance("1", true));
        waitFor("profile", () -> screen(main).contains("学号：2016010101"));
        click(main, R.id.rl_message);
        ConversationActivity student = open(shadowOf(main).getNextStartedActivity());
        waitFor("the student's messages", () -> screen(student).contains("王老师好，本周周记已提交。"));
        sendAndSee(student, "陈晓明", "收到，辛苦了");

        ConversationActivity group = fromTab("软件技术实习一组");
        waitFor("the group's messages", () -> screen(group).containsAll(List.of("林小雨", "老师，实习单位的材料已经交了。")));
        sendAndSee(group, "软件技术实习一组", "材料都收到了");
        // rc_left is the portrait on the left of a received message; tapping it opens the sender's
        // profile.
        click(row(group, "林小雨").findViewById(R.id.rc_left));
        waitFor("a student's avatar opens the profile", () -> screen(group).containsAll(List.of("林小雨", "实习资料")));
    }

    @Test
    public void aWorkNoticeConversationIsReadOnlyAndATapOpensTheItemAndMarksItRead() {
        connect();
        waitFor("weeded", () -> noticeTitles().size() == 3);
        ConversationActivity notices = fromTab("工作通知");
        waitFor("notices", () -> screen(notices).containsAll(List.of("工作通知", "手机号变更申请待审核", "实习周记待批阅")));
        // The input extension is hidden, which makes the work-notice conversation read-only.
        assertFalse(notices.findViewById(R.id.rc_extension).isShown());
        // iv_read_status marks the notice as still unread.
        assertTrue(row(notices, "手机号变更申请待审核").findViewById(R.id.iv_read_status).isShown());

        tap(notices, "手机号变更申请待审核");
        waitFor("the request", () -> screen(notices).contains("原手机丢失，已更换新号码13700001111"));
        click(notices, R.id.titlebar_left);
        // Going back after opening the item hides the unread mark.
        waitFor("read", () -> !row(notices, "手机号变更申请待审核").findViewById(R.id.iv_read_status).isShown());
        // The weeded history, newest first, holds 学生实习预警, 实习周记待批阅, 手机号变更申请待审核, so index 2 is the
        // notice just opened; its download flag records it as read.
        assertTrue(history(PRIVATE, "admin1").get(2).getReceivedStatus().isDownload());

        tap(notices, "实习周记待批阅");
        Intent weekly = shadowOf(notices).getNextStartedActivity();
        assertEquals(ReviewWeeklyActivity.class.getName(), weekly.getComponent().getClassName());
        // The weekly notice starts the review screen for weekly record 4 instead of pushing a
        // fragment.
        assertEquals("4", weekly.getStringExtra("weekly_id"));
    }

    @Test
    public void noticeTextsOpenTheSchoolNoticeAndTheStudent() {
        connect();
        ConversationActivity school = fromTab("系统消息");
        waitFor("notice text", () -> screen(school).contains("点击查看详情"));
        tap(school, "学校发布了新的通知：关于做好实习期间安全工作的通知");
        waitFor("the notice", () -> screen(school).containsAll(List.of("通知详情", "关于做好实习期间安全工作的通知"))
                && screen(school).stream().anyMatch(t -> t.startsWith("各院系、各指导教师：")));

        ConversationActivity college = fromTab("信息工程学院通知");
        waitFor("text", () -> screen(college).contains("林小雨尚未填写实习单位，请跟进。"));
        // Like work notices, the college notice conversation accepts no input.
        assertFalse(college.findViewById(R.id.rc_extension).isShown());
        tap(college, "林小雨尚未填写实习单位，请跟进。");
        waitFor("profile", () -> screen(college).containsAll(List.of("林小雨", "实习资料")));
    }

    @Test
    public void refreshingWorkItemsBringsANoticeOfEachWaitingItemOnce() {
        connect();
        waitFor("weeded", () -> noticeTitles().size() == 3);
        ConversationActivity notices = fromTab("工作通知");
        click(notices, R.id.titlebar_right);
        // Refreshing pushes a notice for each waiting work item, and the wait ends once the stored
        // history holds twelve notices.
        waitFor("pushed", () -> noticeTitles().size() == 12);
        List<String> titles = noticeTitles();
        assertTrue(titles.toString(), titles.containsAll(List.of("手机变更待审核", "工作变更待审核", "就业信息待审核", "实习周记待批阅")));
        assertFalse("the older notice of item 102 goes", titles.contains("手机号变更申请待审核"));
        assertFalse("approved items bring none", titles.contains("实习保险待审核"));
        waitFor("shown", () -> screen(notices).contains("陈晓明提交了就业信息，请审核。"));
    }

    @Test
    public void theAppsProvidersDrawTextsCallsAndNotices() {
        connect();
        ConversationActivity student = fromTab("陈晓明");
        waitFor("call and text", () -> screen(student).containsAll(List.of("语音通话 通话时长 01:05", "王老师好，本周周记已提交。")));
        assertFalse("a call has no link", screen(student).contains("点击查看详情"));
        // A call record row hides the sender's portrait, while a plain text row from the same
        // sender shows it.
        assertFalse("nor a portrait", row(student, "语音通话 通话时长 01:05").findViewById(R.id.rc_left).isShown());
        assertTrue(row(student, "王老师好，本周周记已提交。").findViewById(R.id.rc_left).isShown());
    }

    @Test
    public void theConversationTabListsThePinnedFirstWithTheirNamesAndFollowsASentText() {
        connect();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tv_tab_conversation);
        ListView list = view(main, R.id.rc_list);
        // Eight rows: seven pinned conversations and one student chat.
        waitFor("listed", () -> list.getCount() == 8);
        List<String> names = names(list);
        assertEquals(names.toString(), Set.of("软件技术实习一组", "软件技术实习二组", "软件1601班", "网络1601班", "信息工程学院通知", "工作通知", "系统消息"),
                Set.copyOf(names.subList(0, 7)));
        assertEquals("陈晓明", names.get(7));

        sendAndSee(fromTab("陈晓明"), "陈晓明", "明天交周记");
        // After sending, row 7 shows the chat's new last text.
        waitFor("on its row", () -> texts(list.getAdapter().getView(7, null, list)).containsAll(List.of("陈晓明", "明天交周记")));
    }

    @Test
    public void theInputRowIsTheAppsModule() {
        connect();
        List<IExtensionModule> modules = RongExtensionManager.getInstance().getExtensionModules();
        // Connecting leaves the app's module as the only extension module, which supplies the
        // input row.
        assertEquals(1, modules.size());
        assertEquals(MyExtensionModule.class, modules.get(0).getClass());
        ConversationActivity chat = chat(PRIVATE, "student2", "林小雨");
        assertEquals("请输入消息", ((EditText) view(chat, R.id.rc_edit_text)).getHint().toString());
    }
}
