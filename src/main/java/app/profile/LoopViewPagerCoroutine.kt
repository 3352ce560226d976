/*
 * After two seconds, posts true to loading every two seconds, forever.
 */
package app.profile

import kotlinx.coroutines.delay

suspend fun loopViewPager(vm:LoadingViewModel) {
    delay(2000)
    while (true) {
        vm.loading.postValue(true)
        delay(2000)
    }
}
