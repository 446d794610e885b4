/*
 * A small working replacement of the honeyant task executor, written for this app: build-params
 * filters run on the caller's thread, the HTTP call runs on a background pool (Apache httpclient),
 * then the succeeded or failed filters and the completed listener run on the main thread.
 */
package com.honeyant.HAHttpRequest;

import android.os.Handler;
import android.os.Looper;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HAHttpTaskExecutor {
    private static HAHttpTaskExecutor instance;
    private final ExecutorService mPool = Executors.newFixedThreadPool(4);
    // Plain http only: the app's https addresses reach the stand-in through AppConst.API_ADDRESS, which is http here
    // (and android's own org.apache.http.conn.ssl clashes).
    private final CloseableHttpClient mClient = HttpClients.custom().setConnectionManager(new PoolingHttpClientConnectionManager(
            RegistryBuilder.<ConnectionSocketFactory>create().register("http", PlainConnectionSocketFactory.getSocketFactory()).build()))
            .build();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Set<HAHttpTask> mRunning = Collections.synchronizedSet(new HashSet<HAHttpTask>());

    public interface HAHttpTaskCompletedListener {
        void onHAHttpTaskCompleted(HAHttpTask task);
    }

    public static synchronized HAHttpTaskExecutor getInstance() {
        if (instance == null) {
            instance = new HAHttpTaskExecutor();
        }
        return instance;
    }

    public void execute(final HAHttpTask task, final HAHttpTaskCompletedListener listener) {
        for (Object filter : task.filters()) {
            if (filter instanceof HAHttpTask.HAHttpTaskBuildParamsFilter) {
                ((HAHttpTask.HAHttpTaskBuildParamsFilter) filter).onHAHttpTaskBuildParamsFilterExecute(task);
            }
        }
        task.status = HAHttpTask.STATUS_RUNNING;
        mRunning.add(task);
        mPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpResponse response = mClient.execute(task.buildHttpRequest());
                    task.response.statusCode = response.getStatusLine().getStatusCode();
                    task.response.data = EntityUtils.toByteArray(response.getEntity());
                } catch (Exception e) {
                    task.response.error = e;
                }
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        complete(task, listener);
                    }
                });
            }
        });
    }

    private void complete(HAHttpTask task, HAHttpTaskCompletedListener listener) {
        mRunning.remove(task);
        if (task.status == HAHttpTask.STATUS_CANCELLED) {
            return;
        }
        boolean succeeded = task.response.error == null;
        task.status = succeeded ? HAHttpTask.STATUS_SUCCEEDED : HAHttpTask.STATUS_FAILED;
        for (Object filter : task.filters()) {
            if (succeeded && filter instanceof HAHttpTask.HAHttpTaskSucceededFilter) {
                ((HAHttpTask.HAHttpTaskSucceededFilter) filter).onHAHttpTaskSucceededFilterExecute(task);
            } else if (!succeeded && filter instanceof HAHttpTask.HAHttpTaskFailedFilter) {
                ((HAHttpTask.HAHttpTaskFailedFilter) filter).onHAHttpTaskFailedFilterExecute(task);
            }
        }
        if (listener != null) {
            listener.onHAHttpTaskCompleted(task);
        }
    }

    /** Marks the task cancelled; its answer, when it comes, is dropped. */
    public void cancel(HAHttpTask task) {
        task.status = HAHttpTask.STATUS_CANCELLED;
    }

    /** Cancels every running task made for this owner, e.g. a screen that is going away. */
    public void cancelTasks(Object tag) {
        synchronized (mRunning) {
            for (HAHttpTask task : mRunning) {
                if (task.tag == tag) {
                    task.status = HAHttpTask.STATUS_CANCELLED;
                }
            }
        }
    }

    static HttpEntity postEntity(Map<String, Object> params) {
        boolean multipart = false;
        for (Object value : params.values()) {
            multipart |= value instanceof HAHttpTask.HAFormPostFile;
        }
        if (multipart) {
            MultipartEntityBuilder builder = MultipartEntityBuilder.create().setCharset(StandardCharsets.UTF_8);
            for (Map.Entry<String, Object> param : params.entrySet()) {
                if (param.getValue() instanceof HAHttpTask.HAFormPostFile) {
                    HAHttpTask.HAFormPostFile file = (HAHttpTask.HAFormPostFile) param.getValue();
                    builder.addBinaryBody(param.getKey(), new File(file.filePath), ContentType.create(file.contentType), file.fileName);
                } else if (param.getValue() != null) {
                    builder.addTextBody(param.getKey(), String.valueOf(param.getValue()), ContentType.create("text/plain", StandardCharsets.UTF_8));
                }
            }
            return builder.build();
        }
        List<BasicNameValuePair> pairs = new ArrayList<>();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            if (param.getValue() != null) {
                pairs.add(new BasicNameValuePair(param.getKey(), String.valueOf(param.getValue())));
            }
        }
        return new UrlEncodedFormEntity(pairs, StandardCharsets.UTF_8);
    }
}
