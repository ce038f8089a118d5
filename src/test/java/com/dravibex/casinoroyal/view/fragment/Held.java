package com.dravibex.casinoroyal.view.fragment;

import java.util.concurrent.CountDownLatch;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Replies that the server keeps back, as a slow network would. */
class Held {

    /** The replies to path's requests whose body holds part go out only once the latch opens. */
    static CountDownLatch replies(MockWebServer server, final String path, final String part) {
        final CountDownLatch latch = new CountDownLatch(1);
        final Dispatcher given = server.getDispatcher();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                MockResponse reply = given.dispatch(request);
                if (request.getPath().endsWith("/" + path) && request.getBody().clone().readUtf8().contains(part)) {
                    latch.await();
                }
                return reply;
            }
        });
        return latch;
    }
}
