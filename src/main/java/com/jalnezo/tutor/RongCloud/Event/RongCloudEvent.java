/*
 * Sets up the RongCloud IM client for the logged-in account and trims older image-text notices
 * from the admin conversation. init creates one shared instance, which getInstance returns; it is
 * null until init runs. setConnectedListener is meant for after connecting and installs user info,
 * the extension module, read-receipt types, message templates, pinned conversations and the
 * receive listener, in that order. An image-text message from the admin target starts an
 * asynchronous history query. Its callback gathers older messages with the same item_id or
 * weekly_id into a static id list and then deletes them. Every other received message is forwarded
 * through HANotificationCenter under RONGCLOUD_MESSAGE.
 */
package com.jalnezo.tutor.RongCloud.Event;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.jalnezo.hacommon.LoginAccountInfo.LoginAccountInfo;
import com.jalnezo.tutor.Model.ClassModelItem;
import com.jalnezo.tutor.Model.GroupModelItem;
import com.jalnezo.tutor.RongCloud.Provider.MyCallEndMessageItemProvider;
import com.jalnezo.tutor.RongCloud.Provider.MyTextMessageItemProvider;
import com.jalnezo.tutor.RongCloud.Provider.NewCustomizeMessageItemProvider;
import com.jalnezo.tutor.Utils.StudentWorkConstants;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.honeyant.HAUtil.HANotificationCenter;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.RichContentMessage;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RongCloudEvent {
    private final Context mContext;
    /**
     * Notification name used when received messages are broadcast; observers get the Message
     * object itself.
     */
    public static final String RONGCLOUD_MESSAGE = "RONGCLOUD_MESSAGE";
    /**
     * 初始化 RongCloud.
     *
     * @param context 上下文。
     */
    public static void init(Context context) {
        // Double-checked creation: later calls with another context are ignored, and the first
        // context stays in use.
        if (mRongCloudInstance == null) {
            synchronized (RongCloudEvent.class) {
                if (mRongCloudInstance == null) {
                    mRongCloudInstance = new RongCloudEvent(context);
                }
            }
        }
    }

    /**
     * 获取RongCloud 实例。
     *
     * @return RongCloud。
     */
    public static RongCloudEvent getInstance() {
        // Returns null if init has not run yet, so callers must call init first.
        return mRongCloudInstance;
    }

    private static RongCloudEvent mRongCloudInstance;

    private RongCloudEvent(Context context) {
        mContext = context;
        initDefaultListener();
    }

    private void initDefaultListener() {
    }

    /*
    连接融云后的配置
     */
    public void setConnectedListener() {
//        用户信息提供者返回空
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String s) {
                // Returns null for every id. Names and avatars set by this class come only from
                // setCurrentUserInfo, refreshUserInfoCache and refreshGroupInfoCache.
                return null;
            }
        }, true);
        // The current user's id is "teacher" followed by the account userId, e.g. userId 15 gives
        // teacher15. A null avatar makes Uri.parse throw NullPointerException; the catch then
        // skips setting the current user, but the rest of the setup still runs.
        try {
            RongIM.getInstance().setCurrentUserInfo(new UserInfo("teacher" + LoginAccountInfo.getInstance().userId,
                    LoginAccountInfo.getInstance().userName, Uri.parse(LoginAccountInfo.getInstance().userAvatar)));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

//        消息中携带用户信息
        RongIM.getInstance().setMessageAttachedUserInfo(true);

//        添加自定义Module
        setMyExtensionModule();
//        配置支持已读回执的会话类型
        setReadReceiptConversation();
//        图文消息模版
        setMyMessageTemplate();
//        设置置顶会话
        setConversationToTop();
//        接收消息监听
        setOnReceiveMessageListener();
    }

    /*
    接收消息监听
     */
    private void setOnReceiveMessageListener() {
        // Runs for each received message; the int argument is not used.
        RongIM.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            @Override
            public boolean onReceived(Message message, int i) {
                // Only image-text messages in the admin conversation (target "admin" plus
                // informerId, e.g. admin3) are pruned. Everything else, including image-text
                // messages from other targets, goes to the else branch and is broadcast.
                if (message.getTargetId().equals("admin" + LoginAccountInfo.getInstance().informerId)
                        && "RC:ImgTextMsg".equals(message.getObjectName())) {
//                        图文消息，区分消息类型
                        RichContentMessage richContentMessage = (RichContentMessage) message.getContent();
                        try {
                            // extra must be JSON. A malformed extra throws JSONException, which is
                            // logged, and the message is then neither pruned nor broadcast.
                            JSONObject jsonObject = new JSONObject(richContentMessage.getExtra());
                            if (jsonObject != null) {
                                // A missing itemtype counts as 0, which takes the final branch and
                                // prunes by item_id.
                                int itemType = jsonObject.optInt("itemtype", 0);

                                // -1 prunes by item_id exactly like the final branch, but it is
                                // the only case that returns true.
                                if (itemType == -1) {
//                                指定消息，未认证通知，删除所有旧的未认证通知
                                    getHistoryAndDeleteMessage(message);
                                    return true;
                                } else if (itemType == StudentWorkConstants.WORK_REPORT_WEEKLY) {
//                                指定消息，工作周报，仅删除针对同一份周报的旧通知
                                    deleteWeeklyMessage(message);
                                } else {
//                                指定消息，非（工作周报与未认证通知），仅删除针对同一份作业的旧通知
                                    getHistoryAndDeleteMessage(message);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                } else {
//                        发送广播，将收到的消息发送到指定方法处理
                    HANotificationCenter.getInstance().postNotification(RONGCLOUD_MESSAGE, message);
                }
                // Reached for broadcast messages, weekly reports, ordinary notices and JSON
                // failures.
                return false;
            }
        });
    }

    /**
     * Shared by both pruning callbacks. It holds the item_id or weekly_id of the message that
     * triggered the latest query and is overwritten in each successful query.
     */
    private static int newMessageItemId = 0;
    /**
     * Local message ids waiting for deletion. Both pruning callbacks append to it, and it is
     * emptied only in removeMessage's success callback.
     */
    private static List<Integer> oldMessageIdsList = new ArrayList<>();

    /*
    获取targetId的历史图文消息，删除与message的item_id相同的旧消息
     */
    private void getHistoryAndDeleteMessage(final Message message) {
        // Asks for up to 1000 stored RC:ImgTextMsg messages of the same conversation, anchored at
        // the new message's id; the matching happens in the callback.
        RongIM.getInstance().getHistoryMessages(message.getConversationType(), message.getTargetId(),
                "RC:ImgTextMsg", message.getMessageId(), 1000,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        // A null or empty result leaves the shared state untouched and deletes
                        // nothing.
                        if (messages != null && messages.size() > 0) {
                            RichContentMessage richContentMessage = (RichContentMessage) message.getContent();
                            try {
                                JSONObject jsonObject = new JSONObject(richContentMessage.getExtra());
                                if (jsonObject != null) {
                                    // A missing item_id gives 0, which turns matching off so
                                    // nothing is deleted. If extra fails to parse, the value left
                                    // by the previous query is used.
                                    newMessageItemId = jsonObject.optInt("item_id", 0);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            for (Message item : messages) {
                                RichContentMessage oldRichContentMessage = (RichContentMessage) item.getContent();
                                Log.e("Receive数据1", oldRichContentMessage.getExtra().toString());
                                try {
                                    int itemId = 0;
                                    int itemType = 0;
                                    JSONObject jsonObject = new JSONObject(oldRichContentMessage.getExtra());
                                    if (jsonObject != null) {
                                        itemId = jsonObject.optInt("item_id", 0);
                                        itemType = jsonObject.optInt("itemtype", 0);
                                    }
                                    // An old message is marked when both ids are nonzero and it
                                    // either shares the new item_id or is an itemtype -1 notice.
                                    // E.g. with new item_id 42, old {item_id:42} and
                                    // {item_id:7,itemtype:-1} are marked, while
                                    // {item_id:7,itemtype:2} and a -1 notice without item_id are
                                    // kept.
                                    if (newMessageItemId != 0 && itemId != 0 && (newMessageItemId == itemId || itemType == -1)) {
//                                        记录同一item_id的旧消息及未认证通知
                                        oldMessageIdsList.add(item.getMessageId());
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (oldMessageIdsList.size() > 0) {
                                // Unboxed into an int array because deleteMessages takes int ids.
                                int[] ids = new int[oldMessageIdsList.size()];
                                for (int i = 0; i < oldMessageIdsList.size(); i++) {
                                    ids[i] = oldMessageIdsList.get(i);
                                }
                                removeMessage(ids);
                            }
                        }
                    }

                    // Query failures are ignored, and nothing is deleted.
                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });
    }

    /*
    周报消息单独处理，按weekly_id删除旧通知
     */
    private void deleteWeeklyMessage(final Message message) {
        // Same flow as getHistoryAndDeleteMessage, but both the new message and the history are
        // keyed by weekly_id instead of item_id.
        RongIM.getInstance().getHistoryMessages(message.getConversationType(), message.getTargetId(),
                "RC:ImgTextMsg", message.getMessageId(), 1000,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        if (messages != null && messages.size() > 0) {
                            RichContentMessage richContentMessage = (RichContentMessage) message.getContent();
                            try {
                                JSONObject jsonObject = new JSONObject(richContentMessage.getExtra());
                                if (jsonObject != null) {
                                    // Writes the same shared field as the item_id path; a missing
                                    // or zero weekly_id means nothing is deleted.
                                    newMessageItemId = jsonObject.optInt("weekly_id", 0);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            for (Message item : messages) {
                                RichContentMessage oldRichContentMessage = (RichContentMessage) item.getContent();
                                Log.e("Receive数据1", oldRichContentMessage.getExtra().toString());
                                try {
                                    int itemId = 0;
                                    int itemType = 0;
                                    JSONObject jsonObject = new JSONObject(oldRichContentMessage.getExtra());
                                    if (jsonObject != null) {
                                        itemId = jsonObject.optInt("weekly_id", 0);
                                        itemType = jsonObject.optInt("itemtype", 0);
                                    }
                                    // E.g. with new weekly_id 9, old {weekly_id:9} is marked, as
                                    // is any itemtype -1 message carrying a nonzero weekly_id;
                                    // notices without weekly_id are kept.
                                    if (newMessageItemId != 0 && itemId != 0 && (newMessageItemId == itemId || itemType == -1)) {
//                                        记录同一weekly_id的旧消息及未认证通知
                                        oldMessageIdsList.add(item.getMessageId());
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (oldMessageIdsList.size() > 0) {
                                int[] ids = new int[oldMessageIdsList.size()];
                                for (int i = 0; i < oldMessageIdsList.size(); i++) {
                                    ids[i] = oldMessageIdsList.get(i);
                                }
                                removeMessage(ids);
                            }
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });
    }

    /**
     * Deletes the given local ids and empties the shared list only on success; on error the list
     * is left as it is.
     */
    private void removeMessage(int[] messageIds) {
        RongIM.getInstance().deleteMessages(messageIds, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                oldMessageIdsList.clear();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    /*
    用自定义的ExtensionModule替换默认Module
     */
    private void setMyExtensionModule() {
        // Finds the first DefaultExtensionModule among the registered modules and swaps it for
        // MyExtensionModule. If the list is null or holds no default module, no custom module is
        // added.
        List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();
        IExtensionModule defaultModule = null;
        if (moduleList != null) {
            for (IExtensionModule module : moduleList) {
                if (module instanceof DefaultExtensionModule) {
                    defaultModule = module;
                    break;
                }
            }
            if (defaultModule != null) {
                RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
                RongExtensionManager.getInstance().registerExtensionModule(new MyExtensionModule());
            }
        }
    }

    /*
    设置图文模版
     */
    private void setMyMessageTemplate() {
        // Registers the three custom providers used to render messages; they are registered again
        // each time setConnectedListener runs.
        RongIM.registerMessageTemplate(new NewCustomizeMessageItemProvider());
        RongIM.registerMessageTemplate(new MyTextMessageItemProvider());
        RongIM.registerMessageTemplate(new MyCallEndMessageItemProvider());
    }

    /*
    设置已读回执的会话类型
     */
    private void setReadReceiptConversation() {
        // Read receipts are turned on for private, group, discussion and system conversations
        // only.
        Conversation.ConversationType[] conversationTypes = {Conversation.ConversationType.PRIVATE,
                Conversation.ConversationType.GROUP,
                Conversation.ConversationType.DISCUSSION,
                Conversation.ConversationType.SYSTEM};
        RongIM.getInstance().setReadReceiptConversationTypeList(conversationTypes);
    }

    /*
    设置置顶会话
     */
    public void setConversationToTop() {
//        所属小组
        if (LoginAccountInfo.getInstance().isTutor()) {
            // Tutors pin every group in the stored JSON list strGroupModelList, using ids "grp"
            // plus groupId (e.g. grp12). Gson returns null for a null string, so a missing list
            // pins nothing.
            Gson gson = new Gson();
            Type listType = new TypeToken<List<GroupModelItem>>() {
            }.getType();
            List<GroupModelItem> groupList = gson.fromJson(LoginAccountInfo.getInstance().strGroupModelList, listType);
            if (groupList != null && groupList.size() > 0) {
                for (final GroupModelItem groupModelItem : groupList) {
                    // Each pin is asynchronous. The group's name and avatar are cached only after
                    // the pin succeeds, and a null avatar makes Uri.parse throw, which skips that
                    // cache update.
                    RongIM.getInstance().setConversationToTop(Conversation.ConversationType.GROUP, "grp" + groupModelItem.groupId, true, new RongIMClient.ResultCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            Log.e("RongCloud set Top group", aBoolean.toString());
                            try {
                                RongIM.getInstance().refreshGroupInfoCache(new Group("grp" + groupModelItem.groupId,
                                        groupModelItem.groupName, Uri.parse(groupModelItem.groupAvatar)));
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                            Log.e("RongCloud set Top group", errorCode.toString());
                        }
                    });
                }
            }
        }
// 所属科室
        if (!TextUtils.isEmpty(LoginAccountInfo.getInstance().departMsgerTeacherGroup)) {
            // The department contact is pinned as a private conversation under its raw id and its
            // user info is cached. Then any group conversation with that same id is removed.
            RongIM.getInstance().setConversationToTop(Conversation.ConversationType.PRIVATE, LoginAccountInfo.getInstance().departMsgerTeacherGroup, true, new RongIMClient.ResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    Log.e("RongCloud setTop depart", aBoolean.toString());
                    try {
                        RongIM.getInstance().refreshUserInfoCache(new UserInfo(LoginAccountInfo.getInstance().departMsgerTeacherGroup,
                                LoginAccountInfo.getInstance().departMsgerName, Uri.parse(LoginAccountInfo.getInstance().departMsgerAvatar)));
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    // Runs only after pinning succeeds; the outcome of the removal is ignored.
                    RongIM.getInstance().removeConversation(Conversation.ConversationType.GROUP, LoginAccountInfo.getInstance().departMsgerTeacherGroup, new RongIMClient.ResultCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean aBoolean) {

                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {

                        }
                    });
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Log.e("RongCloud setTop depart", errorCode.toString());
                }
            });
        }
//        管理组
        if (!TextUtils.isEmpty(LoginAccountInfo.getInstance().informerId)) {
            // Uses the same "admin" plus informerId target that onReceived prunes, so that notice
            // conversation is pinned.
            RongIM.getInstance().setConversationToTop(Conversation.ConversationType.PRIVATE, "admin" + LoginAccountInfo.getInstance().informerId, true, new RongIMClient.ResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    Log.e("RongCloud set Top admin", aBoolean.toString());
                    try {
                        RongIM.getInstance().refreshUserInfoCache(new UserInfo("admin" + LoginAccountInfo.getInstance().informerId,
                                LoginAccountInfo.getInstance().informerName, Uri.parse(LoginAccountInfo.getInstance().informerAvatar)));
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Log.e("RongCloud set Top admin", errorCode.toString());
                }
            });
        }
//        所属班级
        Gson gson1 = new Gson();
        // Classes are pinned for every account, tutor or not, as group conversations "clss" plus
        // classId, e.g. clss5.
        Type listType1 = new TypeToken<List<ClassModelItem>>() {
        }.getType();
        List<ClassModelItem> classList = gson1.fromJson(LoginAccountInfo.getInstance().strClssModelList, listType1);
        if (classList != null && classList.size() > 0) {
            for (final ClassModelItem classModelItem : classList) {
                // As with groups, the name and avatar are cached only after a successful pin.
                RongIM.getInstance().setConversationToTop(Conversation.ConversationType.GROUP, "clss" + classModelItem.classId, true, new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        Log.e("RongCloud set Top class", aBoolean.toString());
                        try {
                            RongIM.getInstance().refreshGroupInfoCache(new Group("clss" + classModelItem.classId,
                                    classModelItem.className, Uri.parse(classModelItem.classAvatar)));
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        Log.e("RongCloud set Top class", errorCode.toString());
                    }
                });
            }
        }
//        系统消息
        if (!TextUtils.isEmpty(LoginAccountInfo.getInstance().sysMessageId)) {
            // System messages share the "admin" prefix with the informer conversation, so an equal
            // sysMessageId and informerId would target the same conversation.
            RongIM.getInstance().setConversationToTop(Conversation.ConversationType.PRIVATE, "admin" + LoginAccountInfo.getInstance().sysMessageId, true, new RongIMClient.ResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    Log.e("RongCloud set Top sys", aBoolean.toString());
                    try {
                        RongIM.getInstance().refreshUserInfoCache(new UserInfo("admin" + LoginAccountInfo.getInstance().sysMessageId,
                                LoginAccountInfo.getInstance().sysMessageName, Uri.parse(LoginAccountInfo.getInstance().sysMessageAvatar)));
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Log.e("RongCloud set Top sys", errorCode.toString());
                }
            });
        }
    }
}
