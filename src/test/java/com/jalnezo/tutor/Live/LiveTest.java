/*
 * Exercises creating and running a live broadcast under Robolectric. On the creation side it
 * checks CreateLiveActivity's validation and the live row written to the server. On the broadcast
 * side it checks LiveActivity's chat-room traffic through IMServerStandIn, the viewer count, the
 * camera switch, closing, the audience list and the chat history. startLive logs in, connects the
 * IM client with the account's rong token and builds LiveActivity for live 1, keeping the
 * controller in live so tests can drive lifecycle steps. Viewer traffic is built by roomMsg and
 * say as text messages whose extra holds a type and data, and is sent into chat room 1 as
 * student11.
 */
package com.jalnezo.tutor.Live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalnezo.hacommon.LoginAccountInfo.LoginAccountInfo;
import com.jalnezo.server.Store;
import com.jalnezo.tutor.AppTest;
import com.jalnezo.tutor.R;
import com.jalnezo.tutor.TutorApplication;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

import io.rong.imlib.IMServerStandIn;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

public class LiveTest extends AppTest {
    /**
     * Viewer 11 as it appears inside message data; say uses it as both the sender and the receiver
     * of a chat line.
     */
    private static final String STUDENT = "{\"id\":\"11\",\"name\":\"陈小明\",\"avatar\":\"\"}";
    /**
     * Set only by startLive; the tests that pause, save, restart or destroy the broadcast go
     * through it.
     */
    private ActivityController<LiveActivity> live;

    private void loginAndConnect() {
        login("13800000001");
        // Connects with the rong token stored at login, and the wait ends once IMServerStandIn
        // reports an online user.
        TutorApplication.getInstance().connect(LoginAccountInfo.getInstance().rongToken);
        waitFor("IM connected", () -> IMServerStandIn.onlineUserId() != null);
    }

    /** Opens the broadcast of live 1 (seeded, with two viewers) as CreateLiveActivity does. */
    private LiveActivity startLive() {
        loginAndConnect();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveActivity.class)
                .putExtra("INPUT_TEXT", "rtmp://127.0.0.1:1935/live/live1").putExtra("liveId", "1")
                .putExtra("title", "顶岗实习安全教育");
        live = Robolectric.buildActivity(LiveActivity.class, intent).setup();
        // The count starts at 1 because only the broadcaster is in chat room 1; the two seeded
        // viewers show up only in the audience list.
        waitFor("viewer count", () -> screen(live.get()).contains("1人正在观看"));
        return live.get();
    }

    /** A chat-room text whose extra is {type, data}, as the viewers' side sends it. */
    private static TextMessage roomMsg(String type, String data) {
        TextMessage m = TextMessage.obtain("");
        // data is inserted raw, so it must already be JSON; for example, roomMsg("quit",
        // "{\"fromUser\":...}") gives {"type":"quit","data":{"fromUser":...}}.
        m.setExtra("{\"type\":\"" + type + "\",\"data\":" + data + "}");
        return m;
    }

    private static void say(String content) {
        // content is pasted into a JSON string without escaping, so callers pass text with no
        // quotes or backslashes.
        IMServerStandIn.sendChatRoom("student11", "1", roomMsg("msg",
                "{\"fromUser\":" + STUDENT + ",\"toUser\":" + STUDENT + ",\"content\":\"" + content + "\"}"));
    }

    private static List<String> messages(LiveActivity a) {
        // Each item of rv_message yields one text, such as 陈小明：老师好 or 王建国 加入了直播间.
        return texts(view(a, R.id.rv_message));
    }

    @Test
    public void createLiveChecksChoicesThenStartsTheBroadcast() {
        loginAndConnect();
        // Granting both permissions up front lets the start button proceed without any request
        // flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CreateLiveActivity a = start(new Intent(RuntimeEnvironment.getApplication(), CreateLiveActivity.class));
        waitFor("specialties", () -> screen(a).containsAll(Arrays.asList("2016", "2017", "软件技术", "计算机网络技术")));

        type(a, R.id.et_title, "顶岗实习安全教育");
        // Validation runs in order: with a title but no grade the first toast appears, then with a
        // grade but no specialty the second toast appears; grade position 1 and specialty position
        // 0 then pass.
        click(a, R.id.bt_start_live);
        assertEquals("请选择面向标题", lastToast());
        RecyclerView grades = view(a, R.id.rv_grade);
        click(grades.findViewHolderForAdapterPosition(1).itemView);
        click(a, R.id.bt_start_live);
        assertEquals("请选择观众", lastToast());
        RecyclerView specialties = view(a, R.id.rv_specialty);
        click(specialties.findViewHolderForAdapterPosition(0).itemView);
        click(a, R.id.bt_start_live);

        waitFor("live screen", () -> shadowOf(a).peekNextStartedActivity() != null);
        assertTrue(a.isFinishing());
        // The new live is row 2 and stores the subject with the grade id list [2] and the
        // specialty id list [1] picked above.
        JsonObject row = server.db.byId("lives", 2);
        assertEquals("顶岗实习安全教育 [2] [1]", Store.str(row, "subject") + " " + Store.str(row, "univgrades") + " "
                + Store.str(row, "specialties"));
        // The started LiveActivity joins chat room 2, the new live's id, as its only member.
        LiveActivity l = next(a);
        waitFor("room joined", () -> screen(l).containsAll(Arrays.asList("顶岗实习安全教育", "主讲人：王建国", "1人正在观看")));
        assertEquals(1, IMServerStandIn.chatRoomMemberCount("2"));
    }

    @Test
    public void broadcastJoinsRoomAndShowsWhatArrives() throws Exception {
        LiveActivity a = startLive();
        // The first message IMServerStandIn accepts is the broadcaster's own join, sent to the
        // chat room with type join and sender 王建国.
        Message join = IMServerStandIn.acceptedMessages().get(0);
        assertEquals(Conversation.ConversationType.CHATROOM, join.getConversationType());
        JSONObject extra = new JSONObject(((TextMessage) join.getContent()).getExtra());
        assertEquals("join 王建国", extra.getString("type") + " "
                + extra.getJSONObject("data").getJSONObject("fromUser").getString("name"));

        // A viewer is counted only after joining the room; the join message adds a line, and the
        // count rises to 2.
        IMServerStandIn.joinChatRoom("1", "student11");
        IMServerStandIn.sendChatRoom("student11", "1", roomMsg("join", "{\"fromUser\":" + STUDENT + "}"));
        waitFor("viewer joined", () -> messages(a).contains("陈小明 加入了直播间") && screen(a).contains("2人正在观看"));
        say("老师好");
        // a rank, the end of a show and a private text during the broadcast add no line
        IMServerStandIn.sendChatRoom("student11", "1", roomMsg("viewerrank", "{\"list\":[" + STUDENT + "]}"));
        IMServerStandIn.sendChatRoom("student11", "1", roomMsg("stoplive", "{\"viewercount\":2,\"liveticket\":0}"));
        IMServerStandIn.sendPrivate("student11", "teacher1", TextMessage.obtain("老师，有回放吗？"));
        // Waiting for the last chat line makes the count check safe: the four lines are the own
        // join, the viewer's join and the two texts.
        say("谢谢老师");
        waitFor("chat lines", () -> messages(a).contains("陈小明：谢谢老师"));
        assertEquals(4, messages(a).size());
        assertTrue(messages(a).containsAll(Arrays.asList("王建国 加入了直播间", "陈小明：老师好")));

        // Quitting brings the count back to 1 but adds no line.
        IMServerStandIn.sendChatRoom("student11", "1", roomMsg("quit", "{\"fromUser\":" + STUDENT + "}"));
        IMServerStandIn.quitChatRoom("1", "student11");
        waitFor("viewer left", () -> screen(a).contains("1人正在观看"));
        assertEquals(4, messages(a).size());
    }

    @Test
    public void aLeaderOfNoCollegeChoosesAmongTheSchoolsSpecialties() {
        login("13800000004");
        CreateLiveActivity a = start(new Intent(RuntimeEnvironment.getApplication(), CreateLiveActivity.class));
        waitFor("specialties", () -> screen(a).containsAll(Arrays.asList("软件技术", "计算机网络技术", "机电一体化技术")));
    }

    @Test
    public void cameraSwitchTurnsBetweenFrontAndBack() {
        LiveActivity a = startLive();
        ImageView camera = view(a, R.id.iv_camera_switch);
        // The icon resource alternates with each click, starting at the front camera.
        assertEquals(R.mipmap.icon_camera_front, shadowOf(camera.getDrawable()).getCreatedFromResId());
        click(camera);
        assertEquals(R.mipmap.icon_camera_back, shadowOf(camera.getDrawable()).getCreatedFromResId());
        click(camera);
        assertEquals(R.mipmap.icon_camera_front, shadowOf(camera.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void closingAsksFirstThenEndsAndLeavesTheRoom() {
        LiveActivity a = startLive();
        IMServerStandIn.joinChatRoom("1", "student11");
        // Closing first shows a confirmation, and the negative button dismisses it while the
        // broadcast keeps running.
        click(a, R.id.iv_close_live);
        Dialog d = lastDialog();
        assertTrue(texts(d.getWindow().getDecorView()).contains("您确定要关闭直播吗？"));
        click(d.findViewById(R.id.bt_dialog_negative));
        assertFalse(d.isShowing() || a.isFinishing());

        click(a, R.id.iv_close_live);
        // The positive button finishes the activity; after destroy only student11 remains in room
        // 1, which shows the broadcaster has left.
        click(lastDialog().findViewById(R.id.bt_dialog_positive));
        assertTrue(a.isFinishing());
        live.pause().stop().destroy();
        assertEquals(1, IMServerStandIn.chatRoomMemberCount("1"));
    }

    @Test
    public void audienceListsTheViewers() {
        LiveActivity a = startLive();
        click(a, R.id.ll_audience);
        Dialog d = lastDialog();
        // The audience dialog lists the two seeded viewers and shows their count in its title.
        waitFor("viewers", () -> texts(d.getWindow().getDecorView()).containsAll(Arrays.asList("观众（2）", "陈小明", "林晓燕")));
    }

    @Test
    public void tappingAChatLineOpensTheWholeChatHistory() {
        LiveActivity a = startLive();
        RecyclerView rv = view(a, R.id.rv_message);
        // With only the own join line, tapping it opens no history.
        waitFor("own join line", () -> rv.getAdapter().getItemCount() == 1);
        click(rv.findViewHolderForAdapterPosition(0).itemView);
        assertFalse(screen(a).contains("发言列表"));

        IMServerStandIn.joinChatRoom("1", "student11");
        say("老师好");
        waitFor("chat line", () -> messages(a).contains("陈小明：老师好"));
        // Once a chat line exists, tapping a line opens 发言列表 with the chat and a time in two-digit
        // hh:mm:ss form.
        click(rv.findViewHolderForAdapterPosition(0).itemView);
        waitFor("chat history", () -> screen(a).containsAll(Arrays.asList("发言列表", "陈小明：老师好")));
        assertTrue(screen(a).toString(), screen(a).stream().anyMatch(t -> t.matches("\\d\\d:\\d\\d:\\d\\d")));
        // Home: the history's arguments are saved into a parcel
        Bundle saved = new Bundle();
        live.pause().stop().saveInstanceState(saved);
        Parcel parcel = Parcel.obtain();
        // writeToParcel fails on any value that cannot be parcelled, so this step checks that the
        // saved state can be written; the parcel is then only recycled.
        saved.writeToParcel(parcel, 0);
        parcel.recycle();
        // After resuming, back closes the history, and the broadcast must still hold its two
        // lines.
        live.restart().resume();
        click(a, R.id.titlebar_left);
        waitFor("back to the broadcast", () -> !screen(a).contains("发言列表") && messages(a).size() == 2);
    }
}
