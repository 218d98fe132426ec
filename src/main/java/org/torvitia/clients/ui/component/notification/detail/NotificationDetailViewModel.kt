/*
 * Loads and formats one notification for the detail screen. init takes the id and reads the salon
 * id and token from preferences. load asks the use case for the details only when all three are
 * non-null. The callback passes the result to checkResult, which unwraps it, fills
 * NotificationDetailData and shows content, or turns any failure into a message. inited is set on
 * the first success, so later init calls do not reload and later loads skip the progress bar,
 * while refresh always reloads. Image taps become a URL list plus an index sent through
 * openImagesScreen.
 */
package org.torvitia.clients.ui.component.notification.detail

import org.torvitia.clients.data.entitiesanderrors.BaseResponse
import org.torvitia.clients.data.entitiesanderrors.NotificationDetailsResponsePayload
import org.torvitia.clients.ui.base.baseFragment.ProgressBarViewModel
import org.torvitia.clients.ui.base.callback.BaseDataGetCallback
import org.torvitia.clients.ui.component.notification.detail.adapter.ImageViewModel
import org.torvitia.clients.usecase.NotificationDetailsUseCase
import org.torvitia.clients.utils.PreferencesRepository
import org.torvitia.clients.utils.SingleLiveEvent
import org.torvitia.clients.utils.StringProvider
import org.torvitia.clients.utils.TimeUtils
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import javax.inject.Inject

class NotificationDetailViewModel @Inject constructor(
        private val notificationDetailsUseCase: NotificationDetailsUseCase,
        private val preferencesRepository: PreferencesRepository,
        private val timeUtils: TimeUtils,
        private val stringProvider: StringProvider
) : ProgressBarViewModel(stringProvider) {

    /**
     * True only after a successful load, never reset.
     */
    private var inited = false
    private var notificationId: Int? = null
    private var salonId: Int? = null
    private var token: String? = null

    val notificationDetailData = NotificationDetailData()
    /**
     * VV parses a zone id suffix; text that does not match leaves the shown date null.
     */
    private var dateformat = "yyyy-MM-dd'T'HH:mm:ssVV"

    val openImagesScreen = SingleLiveEvent<kotlin.Pair<List<String>, Int>>()

    init {
        // Pull-to-refresh is switched off for this screen.
        progressBarLayoutData.swipeRefreshEnabled.set(false)
    }

    /**
     * Credentials and id are stored on every call, so a later refresh uses the latest values even
     * when no load happens here.
     */
    fun init(notificationId: Int) {
        salonId = preferencesRepository.salonId
        token = preferencesRepository.token
        this.notificationId = notificationId
        if (!inited) {
            load()
        }
    }

    override fun refresh() {
        super.refresh()
        load()
    }

    private fun load() {
        // If token, salon id or notification id is null, no request is made and no message is
        // shown.
        token?.let {
            salonId?.let {
                val salon = it
                notificationId?.let {
                    getData(token!!, salon.toString(), it)
                }
            }
        }
    }

    private fun getData(token: String, salon: String, id: Int) {
        // Only the first load shows the spinner.
        if (!inited) {
            showProgressBar()
        }

        notificationDetailsUseCase.getNotificationDetails(object : BaseDataGetCallback<BaseResponse<NotificationDetailsResponsePayload>> {
            override fun onSuccess(result: BaseResponse<NotificationDetailsResponsePayload>) {
                checkResult(result)
            }

            override fun onError(error: Throwable) {
                performErrorBlock(defaultErrorString)
            }
        }, salon, token, id)
    }

    private fun checkResult(result: BaseResponse<NotificationDetailsResponsePayload>) {
        try {
            // checkResponse may throw MyError, whose message is shown. Any other exception,
            // including one from performSuccessActions, shows the default error text.
            val payload = checkResponse(result)
            performSuccessActions(payload)
            showContent()
        } catch (e: MyError) {
            performErrorBlock(e.localizedMessage)
        } catch (e: Exception) {
            performErrorBlock(defaultErrorString)
        }
    }

    fun performSuccessActions(result: NotificationDetailsResponsePayload) {
        inited = true
        notificationDetailData.message.set(result.message)
        notificationDetailData.title.set(result.title)

        // A datetime that fails to parse gives null, so the date field is cleared.
        val parsedDate = try {
            val pattern = DateTimeFormatter.ofPattern(dateformat)
            LocalDateTime.parse(result.datetime, pattern)
        } catch (e: Exception) {
            null
        }
        val readableFormat = parsedDate?.let { timeUtils.convertToReadableFormat(it) }
        notificationDetailData.date.set(readableFormat)
        // Null photos become an empty list, which hides the pager on the next line.
        val images = result.photos?.map { ImageViewModel(it) } ?: emptyList()

        notificationDetailData.images.set(images)
        notificationDetailData.viewPagerVisibility.set(images.isNotEmpty())
    }

    protected fun performErrorBlock(message: String) {
        showMessage()
        showMessageCallback.performAction(message)
    }

    fun onImageClicked(imageUrl: String) {
        // Nothing happens if the image list is null.
        val images: List<ImageViewModel> = notificationDetailData.images.get() ?: return
        // Matches by URL, so duplicate URLs resolve to the first one. With images [a, b, c],
        // tapping b emits ([a, b, c], 1); an unknown URL emits nothing.
        val image = images.firstOrNull{ it.image == imageUrl }
        if(image != null) {
            val position = images.indexOf(image)
            onViewPagerClicked(images.map { it.image },position)
        }
    }

    private fun onViewPagerClicked(images: List<String>, startPosition: Int) {
        // The single-delivery event stops the photo screen from reopening when an observer
        // attaches again.
        openImagesScreen.value = Pair(images,startPosition)
    }

}
