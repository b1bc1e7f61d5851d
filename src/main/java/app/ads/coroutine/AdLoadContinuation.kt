/*
 * Suspends until AdHost's loader finishes the request and returns its result.
 */
package app.ads.coroutine

import kotlinx.coroutines.coroutineScope
import model.AdLoadRequest

suspend fun AdHost.loadAd(requestData: AdLoadRequest): Any? = coroutineScope {
    loader.load(requestData)
}
