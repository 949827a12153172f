// Stand-in for androidx.room.CoroutinesRoom.execute (room-ktx) under the minified name c6.b_2.a, written on
// kotlinx.coroutines over the android.database.sqlite stand-in: runs the DAO's Callable on Dispatchers.IO,
// inside a transaction when inTransaction. Java calls it as b_2.a(db, inTransaction, callable, continuation).
@file:Suppress("ClassName")

package c6

import java.util.concurrent.Callable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object b_2 {
    @JvmStatic
    suspend fun <R> a(db: j_2, inTransaction: Boolean, callable: Callable<R>): R = withContext(Dispatchers.IO) {
        if (!inTransaction) {
            callable.call()
        } else {
            db.c()
            try {
                callable.call().also { db.l() }
            } finally {
                db.g()
            }
        }
    }
}
