/*
 * A small working replacement of the honeyant HTTP task, written for this app: a request (url,
 * method 0 GET / 1 POST, params; a HAFormPostFile param makes the POST multipart), the response,
 * the parsed result, and filters run around the call.
 */
package com.honeyant.HAHttpRequest;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.URIBuilder;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class HAHttpTask {
    public static final int STATUS_READY = 1;
    public static final int STATUS_RUNNING = 2;
    public static final int STATUS_SUCCEEDED = 8;
    public static final int STATUS_FAILED = 16;
    public static final int STATUS_CANCELLED = 32;

    public final Object tag;
    public final HAHttpTaskRequest request = new HAHttpTaskRequest();
    public final HAHttpTaskResponse response = new HAHttpTaskResponse();
    public Object result;
    public volatile int status = STATUS_READY;
    final List<Object> filters = new CopyOnWriteArrayList<>();
    private HttpUriRequest httpRequest;

    public HAHttpTask(Object tag) {
        this.tag = tag;
    }

    /** Adds a build-params, succeeded and/or failed filter; they run in the order added. */
    public void addFilter(Object filter) {
        filters.add(filter);
    }

    public HttpUriRequest getHttpRequest() {
        return httpRequest;
    }

    public void cancel() {
        HAHttpTaskExecutor.getInstance().cancel(this);
    }

    HttpUriRequest buildHttpRequest() throws URISyntaxException {
        if (request.method == 1) {
            HttpPost post = new HttpPost(request.url);
            post.setEntity(HAHttpTaskExecutor.postEntity(request.params));
            httpRequest = post;
        } else {
            URIBuilder builder = new URIBuilder(request.url);
            for (Map.Entry<String, Object> param : request.params.entrySet()) {
                if (param.getValue() != null) {
                    builder.addParameter(param.getKey(), String.valueOf(param.getValue()));
                }
            }
            httpRequest = new HttpGet(builder.build());
        }
        return httpRequest;
    }

    public static class HAHttpTaskRequest {
        public String url;
        public int method;
        public Map<String, Object> params = new LinkedHashMap<>();
    }

    public static class HAHttpTaskResponse {
        public int statusCode;
        public byte[] data;
        public Throwable error;
    }

    /** A file sent as one part of a multipart POST. */
    public static class HAFormPostFile {
        public String filePath;
        public String fileName;
        public String contentType;
    }

    public interface HAHttpTaskBuildParamsFilter {
        void onHAHttpTaskBuildParamsFilterExecute(HAHttpTask task);
    }

    public interface HAHttpTaskSucceededFilter {
        void onHAHttpTaskSucceededFilterExecute(HAHttpTask task);
    }

    public interface HAHttpTaskFailedFilter {
        void onHAHttpTaskFailedFilterExecute(HAHttpTask task);
    }

    List<Object> filters() {
        return new ArrayList<>(filters);
    }
}
