// Stand-in: kotlin.coroutines.jvm.internal.RestrictedContinuationImpl (stdlib-internal base of restricted suspend lambdas)
// under the minified name; invokeSuspend(result) hands on to the minified p(result). Written in Kotlin so that subclasses
// can override p with a kotlin.Result parameter.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package n3

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl

abstract class g_2(completion: Continuation<Any?>?) : RestrictedContinuationImpl(completion) {
    abstract fun p(result: Result<Any?>): Any?

    override fun invokeSuspend(result: Result<Any?>): Any? = p(result)
}
