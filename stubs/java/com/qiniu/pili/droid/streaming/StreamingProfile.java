// Plain stand-in of the Qiniu Pili streaming SDK's push settings, written for this app: it keeps the push address.
package com.qiniu.pili.droid.streaming;

import java.net.URI;
import java.net.URISyntaxException;

public class StreamingProfile {
    private URI mPublishUrl;

    public StreamingProfile setPublishUrl(String url) throws URISyntaxException {
        mPublishUrl = new URI(url);
        return this;
    }
}
