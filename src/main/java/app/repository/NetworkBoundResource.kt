package app.repository

import com.google.android.gms.tasks.Task
import com.google.firebase.functions.HttpsCallableResult

/** A value loaded from the database, or else fetched from the game server, stored and read again. */
typealias NetworkBoundResource<T> = RemoteBoundResource<T, HttpsCallableResult, Task<HttpsCallableResult>>
