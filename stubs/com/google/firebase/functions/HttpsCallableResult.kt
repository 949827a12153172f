// Stand-in: com.google.firebase.functions.HttpsCallableResult, the decoded `result` of a callable
// (Java: getData(); Kotlin: `data`).
package com.google.firebase.functions

class HttpsCallableResult(val data: Any?)
