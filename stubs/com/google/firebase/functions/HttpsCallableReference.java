// Stand-in: com.google.firebase.functions.HttpsCallableReference. call(data) hands the request to the game-server
// stand-in (gameserver.GameServer) and returns a real play-services Task, completed before call() returns:
// with the result, or with the FirebaseFunctionsException the server (or an unreachable network) answers.
package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import gameserver.GameServer;

public final class HttpsCallableReference {
    private final String region;
    private final String name;

    public HttpsCallableReference(String region, String name) {
        this.region = region;
        this.name = name;
    }

    public Task<HttpsCallableResult> call(Object data) {
        TaskCompletionSource<HttpsCallableResult> source = new TaskCompletionSource<>();
        try {
            // Only FirebaseFunctionsException fails the Task here, and any other exception from
            // GameServer.handle escapes call() itself, whereas the real client reports every
            // failure through the returned Task.
            source.setResult(new HttpsCallableResult(GameServer.handle(region, name, data)));
        } catch (FirebaseFunctionsException e) {
            source.setException(e);
        }
        return source.getTask();
    }

    public Task<HttpsCallableResult> call() {
        return call(null);
    }
}
