package app.network

import com.google.firebase.functions.HttpsCallableResult

/** The game server's client under the name GameRepository imports. */
typealias GameService = service.GameService

/** A callable's decoded response under the name RandomGameResource uses (the type argument is unused). */
typealias ApiResponse<T> = HttpsCallableResult
