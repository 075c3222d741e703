/*
 * Runs about thirty different coroutine bodies from one class, and the byte variant picks which
 * one. Constructors store captured values in the four shared slots subject, input, target and
 * extra. create copies those slots into a fresh instance tied to a new continuation. invoke calls
 * create and then starts the copy through invokeSuspend. A body that suspends sets resumed to true
 * just before its suspending call and returns COROUTINE_SUSPENDED when that call does. Later
 * invokeSuspend is entered again with the call's result and continues past that point. Bodies also
 * park locals in the slots so the resumed path can read them back.
 */
package unnamed

import android.content.Context
import android.graphics.Rect
import android.view.ScrollCaptureSession
import com.melneno.app.MainActivity
import com.melneno.app.R
import com.melneno.app.data.Draft
import com.melneno.app.media.MediaServer
import com.melneno.app.media.UploadedMedia
import rust.nostr.sdk.Event
import rust.nostr.sdk.Filter
import rust.nostr.sdk.RelayUrl
import rust.nostr.sdk.SendEventOutput
import java.io.File
import java.io.IOException
import java.time.Duration
import java.util.concurrent.CancellationException
import java.util.function.Consumer

/**
 * Several coroutine bodies sharing one class; [variant] selects which body runs.
 * [resumed] tells whether the body already suspended once.
 */
@Suppress("UNCHECKED_CAST")
class SuspendTask2 : BaseSuspendLambda, Invokable2 {
  /**
   * Set once by a constructor and never changed afterwards. invoke, create and invokeSuspend all
   * branch on it, so an instance runs the same body every time it is entered.
   */
  val variant: Byte
  /**
   * Shared slot whose type depends on variant, for example a RelayUrl in variant 25 or a ValueRef
   * in variants 12 and 15. Some bodies overwrite it while suspended to hold a local for
   * resumption.
   */
  var target: Any? = null
  /**
   * Shared slot set only by constructors. Bodies never reassign it, so it holds a value captured
   * when the instance was built, such as the pool in variant 23 or the URL in variant 27.
   */
  val extra: Any?
  var input: Any? = null
  /**
   * Shared slot that bodies often overwrite just before suspending, for example with a handler or
   * a temp file, so the resumed branch can cast it back.
   */
  var subject: Any? = null
  /**
   * Marks that the body has reached its suspending call, so the next entry takes the resume
   * branch. Variant 21 instead uses it to hold the promptAllowed flag, which its body reads as a
   * condition.
   */
  var resumed: Boolean = false

  /**
   * Builds variant 21. promptAllowed goes into resumed rather than a slot, and create later passes
   * resumed back into this constructor so that copies keep the flag.
   */
  constructor(
    promptAllowed: Boolean,
    navigator: Navigator?,
    conditionState: MutableStateHolder?,
    readyState: MutableStateHolder?,
    shownState: MutableStateHolder?,
    continuation: CoroutineContinuation?,
  ) : super(2, continuation) {
    variant = 21
    resumed = promptAllowed
    subject = navigator
    input = conditionState
    target = readyState
    extra = shownState
  }

  /**
   * Builds variant 27. subject stays null until the body creates the temp file and stores it
   * there.
   */
  constructor(
    downloader: PictureDownloader?,
    url: String?,
    onDownloaded: Invokable1?,
    continuation: CoroutineContinuation?,
  ) : super(2, continuation) {
    variant = 27
    target = downloader
    extra = url
    input = onDownloaded
  }

  /**
   * Fills only target and extra. create uses it for variants 12, 15 and 20, then stores the invoke
   * argument in subject.
   */
  constructor(first: Any?, second: Any?, continuation: CoroutineContinuation?, variant: Byte) : super(2, continuation) {
    this.variant = variant
    target = first
    extra = second
  }

  /**
   * Maps its arguments in order to input, target and extra, the same order in which create reads
   * those slots back out.
   */
  constructor(
    first: Any?,
    second: Any?,
    third: Any?,
    continuation: CoroutineContinuation?,
    variant: Byte,
  ) : super(2, continuation) {
    this.variant = variant
    input = first
    target = second
    extra = third
  }

  /**
   * Maps its arguments in order to subject, input, target and extra, matching the order create
   * passes them. Swapping two of them would hand each body values of the wrong type.
   */
  constructor(
    first: Any?,
    second: Any?,
    third: Any?,
    fourth: Any?,
    continuation: CoroutineContinuation?,
    variant: Byte,
  ) : super(2, continuation) {
    this.variant = variant
    subject = first
    input = second
    target = third
    extra = fourth
  }

  /**
   * Builds variant 23 with the pool in extra. create then puts the PoolAction passed to invoke
   * into subject.
   */
  constructor(pool: RelayPool?, continuation: CoroutineContinuation?) : super(2, continuation) {
    variant = 23
    extra = pool
  }

  /**
   * Body of variant 19. It drops every key found in the skip set, follows the rest through the
   * repository and posts a snackbar into uiState. For example, keys [a, b, c] with skip set {b}
   * become [a, c]. If followAll returns both keys, the notice is the plural text for count 2, with
   * an undo callback holding the model and that list. Any other exception posts an error snackbar
   * instead. The busy flag is cleared on every completion path but stays set while the body is
   * suspended.
   */
  private fun followAllWithNotice(result: Any?): Any? {
    val suspended = CoroutineState.COROUTINE_SUSPENDED
    val model = target as FollowListModel
    val uiState = model.uiState
    val busy = model.busy
    val started = resumed
    // The outer catch clears busy even when a CancellationException or an Error leaves the inner
    // block, then rethrows it unchanged.
    try {
      try {
        val followed: Any?
        if (started) {
          if (!started) {
            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
          }
          ResultChecks.throwOnFailure(result)
          followed = result
        } else {
          ResultChecks.throwOnFailure(result)
          val repository = subject as FollowRepository
          val keys = input as List<*>
          val skipped = extra as Set<String?>
          // Keeps the input order and any duplicate keys. Only keys present in the skip set are
          // dropped.
          val remaining = ArrayList<Any?>()
          for (item in keys) {
            if (!skipped.contains(item as String?)) {
              remaining.add(item)
            }
          }
          // Set before followAll so that a resume reads followAll's value from result and goes
          // straight to the snackbar step.
          resumed = true
          followed = (repository as DefaultFollowRepository).followAll(remaining, this)
          // Returning here leaves busy set, because the body is not finished. It is cleared only
          // after the resumed run completes or throws.
          if (followed === suspended) {
            return suspended
          }
        }
        val list = followed as List<*>
        // An empty result posts no snackbar; the body only clears busy.
        if (!list.isEmpty()) {
          // Retries with a fresh read whenever compareAndSet loses a race, so a concurrent change
          // to uiState is never overwritten by a stale copy.
          while (true) {
            val current = uiState.getValue()
            val state = current as FollowUiState
            val size = list.size
            val args = arrayOfNulls<Any>(1)
            args[0] = list.size
            val notice = PluralText(R.plurals.follow_all_done, size, ArrayUtils.asList(args))
            val undo = ListCallback(model, list, 29)
            if (uiState.compareAndSet(
                current,
                FollowUiState.copy(state, null, false, false, null, null, null, null,
                  SnackbarMessage(notice, null, null, undo, 6), null, null, null, 32255))) {
              break
            }
          }
        }
      } catch (e: CancellationException) {
        // Cancellation is rethrown before the generic handler can turn it into an error snackbar.
        // The outer catch still clears busy.
        throw e
      } catch (e: Exception) {
        // Any other exception, including one delivered through result on resume, becomes an error
        // snackbar built from ErrorTexts.toErrorText.
        while (true) {
          val current = uiState.getValue()
          val state = current as FollowUiState
          val error = ErrorTexts.toErrorText(e)
          if (uiState.compareAndSet(
              current,
              FollowUiState.copy(state, null, false, false, null, null, null, null,
                SnackbarMessage(error, null, null, null, 14), null, null, null, 32255))) {
            break
          }
        }
      }
    } catch (e: Throwable) {
      busy.set(false)
      throw e
    }
    // The normal exit clears busy only after the uiState update has gone through.
    busy.set(false)
    return UnitValue.instance
  }

  /**
   * Body of variant 25. It sends the event in extra to the relay in target through
   * pool.withClient, then reports a pair of the relay URL string and an error text to the channel
   * in input. The error starts as "send failed". It becomes null when any relay reports success.
   * Otherwise it becomes the first failure message if one exists, or the exception message if one
   * exists. For example, empty success and empty failed maps still report "send failed".
   */
  private fun sendEventAndReport(result: Any?): Any? {
    val relayUrl = target as RelayUrl
    val started = resumed
    // This default survives when the output has no successes and no failure text, or when the
    // exception has no message.
    var error: String? = "send failed"
    var response: Any? = result
    if (started) {
      if (!started) {
        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
        return null
      }
    } else {
      // On the first entry a failed result is thrown here, outside the try, so it is never
      // reported to the channel.
      ResultChecks.throwOnFailure(result)
    }
    try {
      if (started) {
        // On resume a failure from withClient is thrown inside the try, so its message becomes the
        // reported error.
        ResultChecks.throwOnFailure(result)
      } else {
        val pool = subject as RelayPool
        val task = RelaySendTask(pool, relayUrl, extra as Event?, null, 6)
        resumed = true
        val companion = RelayPool.Companion
        response = pool.withClient(task, this)
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        if (response === suspended) {
          return suspended
        }
      }
      val output = response as SendEventOutput
      // Any single entry in success counts as delivered, even when other relays failed.
      if (!output.success.isEmpty()) {
        error = null
      } else {
        val failure = CollectionUtils.firstOrNull(output.failed.values) as String?
        if (failure != null) {
          error = failure
        }
      }
    } catch (e: CancellationException) {
      // Cancellation skips the report entirely; nothing is sent to the channel.
      throw e
    } catch (e: Exception) {
      val message = e.message
      if (message != null) {
        error = message
      }
    }
    // trySend does not suspend. The body ignores the result of trySend, so a report that the
    // channel rejects is lost.
    val channel: SendPort = input as MessageChannel
    val url = relayUrl.toString()
    channel.trySend(ValuePair(url, error))
    return UnitValue.instance
  }

  /**
   * Body of variant 27. It creates a temp file in the downloader's cache directory, downloads the
   * URL into it and gets the content type back as the result. It checks that the coroutine is
   * still active and the file is not empty, then hands a DownloadedPicture to the callback in
   * input and returns the callback's value. The temp file is deleted on every path after it is
   * created: a failure on resume, a download error, an empty file, a callback error and normal
   * completion.
   */
  private fun downloadPictureAndUpload(result: Any?): Any? {
    val downloader = target as PictureDownloader
    val cacheDir = downloader.cacheDir
    val started = resumed
    val temp: File
    var response: Any? = result
    if (started) {
      if (!started) {
        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
        return null
      }
      temp = subject as File
      // A failure delivered on resume still deletes the temp file before it is rethrown.
      try {
        ResultChecks.throwOnFailure(result)
      } catch (e: Throwable) {
        temp.delete()
        throw e
      }
    } else {
      ResultChecks.throwOnFailure(result)
      // Creates the cache directory if it is missing, because File.createTempFile throws
      // IOException when its directory does not exist.
      cacheDir.mkdirs()
      temp = File.createTempFile("picture", ".tmp", cacheDir)
      val downloaded: Any?
      try {
        val url = extra as String?
        subject = temp
        resumed = true
        downloaded = downloader.download(url, temp, this)
      } catch (e: Throwable) {
        temp.delete()
        throw e
      }
      val suspended = CoroutineState.COROUTINE_SUSPENDED
      if (downloaded === suspended) {
        return suspended
      }
      response = downloaded
    }
    val outcome: Any?
    try {
      val contentType = response as String?
      CoroutineChecks.ensureActive(getContext())
      // A zero-byte download becomes an IOException, and the catch deletes the file.
      if (temp.length() == 0L) {
        throw IOException("empty picture")
      }
      outcome = (input as Invokable1).invoke(DownloadedPicture(temp, contentType))
    } catch (e: Throwable) {
      temp.delete()
      throw e
    }
    // Deleted right after the callback returns, so the callback must finish using the file before
    // it returns.
    temp.delete()
    return outcome
  }

  /**
   * Body of variant 28. It uploads the local path in input with purpose BANNER when the kind is
   * BANNER, and AVATAR for any other kind, null included. On success it writes the uploaded URL
   * into the matching profile field through a compareAndSet loop. On an exception it stores a pair
   * of the kind and ErrorTexts.toErrorMessage in the editor state. Cancellation is rethrown
   * unchanged.
   */
  private fun uploadMediaToDraft(result: Any?): Any? {
    val uiState = (extra as ProfileEditorModel).uiState
    val kind = target as ProfileImageKind?
    val started = resumed
    val banner = ProfileImageKind.BANNER
    var response: Any? = result
    if (started) {
      if (!started) {
        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
        return null
      }
    } else {
      ResultChecks.throwOnFailure(result)
    }
    try {
      if (started) {
        ResultChecks.throwOnFailure(result)
      } else {
        // For example, kind AVATAR or null selects UploadPurpose.AVATAR, and the URL later goes
        // into the second field slot of ProfileFields.copy.
        val uploader = subject as MediaUploader
        val path = input as String?
        val purpose = if (kind === banner) UploadPurpose.BANNER else UploadPurpose.AVATAR
        resumed = true
        response = uploader.upload(path, purpose, ProgressCallback(3), this)
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        if (response === suspended) {
          return suspended
        }
      }
      val media = response as UploadedMedia
      while (true) {
        val current = uiState.getValue()
        val state = current as ProfileEditorState
        // The banner URL goes into the first copy argument and the avatar URL into the second,
        // each with its own mask. Changing one without the other writes the wrong field.
        val profile = if (kind === banner) {
          ProfileFields.copy(state.profile, media.url, null, null, null, null, null, null, 126)
        } else {
          ProfileFields.copy(state.profile, null, media.url, null, null, null, null, null, 125)
        }
        if (uiState.compareAndSet(
            current,
            ProfileEditorState.copy(state, profile, null, false, false, null, null, null, 382))) {
          break
        }
      }
    } catch (e: CancellationException) {
      throw e
    } catch (e: Exception) {
      // The failure pair keeps the kind, so the error is tied to the image slot whose upload
      // failed.
      while (true) {
        val current = uiState.getValue()
        val state = current as ProfileEditorState
        val error = ErrorTexts.toErrorMessage(e)
        if (uiState.compareAndSet(
            current,
            ProfileEditorState.copy(state, null, null, false, false, null, null, ValuePair(kind, error), 127))) {
          break
        }
      }
    }
    return UnitValue.instance
  }

  /**
   * Returns a fresh instance for this variant, reading the slots in the same order its constructor
   * fills them, so every captured value is carried across. For variants 0, 12, 13, 14, 15, 16, 20
   * and 23, the value argument is stored in subject, where those bodies read their scope, handler,
   * event or action. The other variants ignore value. An unmatched variant becomes 29.
   */
  override fun create(value: Any?, continuation: CoroutineContinuation?): CoroutineContinuation {
    val variant = this.variant
    val extra = this.extra
    when (variant.toInt()) {
      0 -> {
        // value becomes the LaunchScope that variant 0 passes to ScopedTask.
        val task = SuspendTask2(input as Invokable1?, target as TaskHost?, extra as TaskConfig?, continuation, 0)
        task.subject = value
        return task
      }
      1 -> return SuspendTask2(subject, input as AnimatedState?, target as MutableStateHolder?,
        extra as MutableStateHolder?, continuation, 1)
      2 -> return SuspendTask2(subject as HttpClient?, input as HttpRequest?, target as MediaServer?,
        extra as Invokable2?, continuation, 2)
      3 -> return SuspendTask2(input as String?, target as MessageHost?, extra as ChatNoticeHandler?, continuation, 3)
      4 -> return SuspendTask2(subject as DraftStore?, input as Draft?, target as TaskScope?,
        extra as ArrayList<*>?, continuation, 4)
      5 -> return SuspendTask2(subject as ScrollCaptureHandler?, input as ScrollCaptureSession?, target as Rect?,
        extra as Consumer<*>?, continuation, 5)
      6 -> return SuspendTask2(input as String?, target as MessageHost?, extra as ComposeNoticeHandler?, continuation, 6)
      7 -> return SuspendTask2(subject as EventFlow?, input as EventTarget?, target as MessageHost?,
        extra as Context?, continuation, 7)
      8 -> return SuspendTask2(subject as AccountsModel?, input as Profile?, target as String?,
        extra as String?, continuation, 8)
      9 -> return SuspendTask2(subject as ContactsModel?, input as List<*>?, target as FollowBatchKey?,
        extra as Set<*>?, continuation, 9)
      10 -> return SuspendTask2(subject as GroupModel?, input as String?, target as GroupMember?,
        extra as MemberRole?, continuation, 10)
      11 -> return SuspendTask2(input as MemberListCache?, target as GroupModel?, extra as List<*>?, continuation, 11)
      12 -> {
        val task = SuspendTask2(target as ValueRef?, extra as DragGestureNode?, continuation, 12)
        task.subject = value
        return task
      }
      13 -> {
        val task = SuspendTask2(input as SuspendTask2?, target as DraggableNode?, extra as DragAxis?, continuation, 13)
        task.subject = value
        return task
      }
      14 -> {
        val task = SuspendTask2(input as DraggableNode?, target as DragStopped?, extra as DragAxis?, continuation, 14)
        task.subject = value
        return task
      }
      15 -> {
        val task = SuspendTask2(target as ValueRef?, extra as FlowEmitter?, continuation, 15)
        task.subject = value
        return task
      }
      16 -> {
        // The initial value is passed without a cast because it may be the NO_VALUE sentinel that
        // variant 16 tests for.
        val task = SuspendTask2(input as SharedUpstream?, target as MutableStateCell?, this.extra, continuation, 16)
        task.subject = value
        return task
      }
      17 -> return SuspendTask2(subject as FollowQueue?, input as Invokable2?, target as FollowRepository?,
        extra as String?, continuation, 17)
      18 -> return SuspendTask2(input as String?, target as MessageHost?, extra as FeedNoticeHandler?, continuation, 18)
      19 -> return SuspendTask2(subject as FollowRepository?, input as List<*>?, target as FollowListModel?,
        extra as Set<*>?, continuation, 19)
      20 -> {
        val task = SuspendTask2(target as MainActivity?, extra as String?, continuation, 20)
        task.subject = value
        return task
      }
      // resumed is forwarded as promptAllowed, so every copy keeps the flag that variant 21 reads.
      21 -> return SuspendTask2(resumed, subject as Navigator?, input as MutableStateHolder?,
        target as MutableStateHolder?, extra as MutableStateHolder?, continuation)
      22 -> return SuspendTask2(input as String?, target as MessageHost?, extra as MessagesNoticeHandler?,
        continuation, 22)
      23 -> {
        val task = SuspendTask2(extra as RelayPool?, continuation)
        task.subject = value
        return task
      }
      24 -> return SuspendTask2(subject as RelayPool?, input as ArrayList<*>?, target as Filter?,
        extra as Duration?, continuation, 24)
      25 -> return SuspendTask2(subject as RelayPool?, input as MessageChannel?, target as RelayUrl?,
        extra as Event?, continuation, 25)
      26 -> return SuspendTask2(input as String?, target as MessageHost?, extra as NotesNoticeHandler?, continuation, 26)
      // Uses the dedicated constructor, which puts the callback in input and leaves subject free
      // for the temp file.
      27 -> return SuspendTask2(target as PictureDownloader?, extra as String?, input as Invokable1?, continuation)
      28 -> return SuspendTask2(subject as MediaUploader?, input as String?, target as ProfileImageKind?,
        extra as ProfileEditorModel?, continuation, 28)
      else -> return SuspendTask2(input as String?, target as MessageHost?, extra as ProfileEditorNotices?,
        continuation, 29)
    }
  }

  /**
   * Casts the two arguments to the receiver type each variant expects, builds a copy through
   * create and starts it with Unit. It returns whatever invokeSuspend returns, with two
   * exceptions: variants 0 and 21.
   */
  override fun invoke(first: Any?, second: Any?): Any? {
    val variant = this.variant
    val unit = UnitValue.instance
    when (variant.toInt()) {
      // Variant 0 always reports COROUTINE_SUSPENDED, whatever its first run returned.
      0 -> {
        (create(first as LaunchScope?, second as CoroutineContinuation?) as SuspendTask2).invokeSuspend(unit)
        return CoroutineState.COROUTINE_SUSPENDED
      }
      1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 14, 17, 18, 19, 22, 24, 25, 26, 27, 28 ->
        return (create(first as TaskScope?, second as CoroutineContinuation?) as SuspendTask2).invokeSuspend(unit)
      12 -> return (create(first as Invokable1?, second as CoroutineContinuation?) as SuspendTask2).invokeSuspend(unit)
      13 -> return (create(first as DragScope?, second as CoroutineContinuation?) as SuspendTask2).invokeSuspend(unit)
      15 -> {
        val channelResult = first as ChannelResult
        val holder = channelResult.holder
        return (create(channelResult, second as CoroutineContinuation?) as SuspendTask2).invokeSuspend(unit)
      }
      16 -> return (create(first as SharingCommand?, second as CoroutineContinuation?) as SuspendTask2)
        .invokeSuspend(unit)
      20 -> return (create(first as ValueScope?, second as CoroutineContinuation?) as SuspendTask2).invokeSuspend(unit)
      // Variant 21 never suspends, so its result is dropped and Unit is returned.
      21 -> {
        (create(first as TaskScope?, second as CoroutineContinuation?) as SuspendTask2).invokeSuspend(unit)
        return unit
      }
      23 -> return (create(first as PoolAction?, second as CoroutineContinuation?) as SuspendTask2).invokeSuspend(unit)
      else -> return (create(first as TaskScope?, second as CoroutineContinuation?) as SuspendTask2).invokeSuspend(unit)
    }
  }

  /**
   * Runs the body chosen by variant. result is Unit on the first entry and the suspending call's
   * value on a resume. Every branch first passes result through throwOnFailure, so a failed value
   * is rethrown inside the body. Variants 19, 25, 27 and 28 hand off to the private functions
   * above.
   */
  override fun invokeSuspend(result: Any?): Any? {
    val variant = this.variant
    when (variant.toInt()) {
      // Runs a ScopedTask in the scope through ScopeRunner.runInScope. Completion of runInScope,
      // on the first entry or on resume, falls through to Unreachable.fail.
      0 -> {
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        val started = resumed
        if (started) {
          if (!started) {
            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
          }
          ResultChecks.throwOnFailure(result)
        } else {
          ResultChecks.throwOnFailure(result)
          val scope = subject as LaunchScope?
          val task = ScopedTask(scope, input as Invokable1?, target as TaskHost?, extra as TaskConfig?, null, 0)
          resumed = true
          if (ScopeRunner.runInScope(task, this) === suspended) {
            return suspended
          }
        }
        Unreachable.fail()
        return null
      }
      // Animates the AnimatedState toward the value in subject, using the spec currently held in
      // target. If that value equals the current targetState, the body returns at once and does
      // not call the callback. After the animation finishes, the optional callback in extra
      // receives currentValue. A null callback is skipped.
      1 -> {
        val targetValue = subject
        val animated = input as AnimatedState
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        val started = resumed
        if (started) {
          if (!started) {
            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
          }
          ResultChecks.throwOnFailure(result)
        } else {
          ResultChecks.throwOnFailure(result)
          if (Equality.areEqual(targetValue, animated.targetState.getValue())) {
            return UnitValue.instance
          }
          val specState: StateHolder = target as MutableStateHolder
          val defaultSpec: DefaultSpec = AnimationDefaults.defaultSpec
          val spec = specState.getValue() as AnimSpec?
          resumed = true
          if (AnimatedState.animateTo(animated, targetValue, spec, this, 12) === suspended) {
            return suspended
          }
        }
        // The callback is read only after the animation, so it reflects the state holder's current
        // value rather than the one at launch.
        val callbackState: StateHolder = extra as MutableStateHolder
        val defaultSpec: DefaultSpec = AnimationDefaults.defaultSpec
        val callback = callbackState.getValue() as Invokable1?
        callback?.invoke(animated.currentValue())
        return UnitValue.instance
      }
      // Awaits an HttpCall built from the client and request, then turns the response into the
      // handler's result. A status of 400 or more throws MediaServer.errorFor with a reason
      // header. Otherwise the UTF-8 body, or "" when there is none, is passed to the handler in
      // extra together with the code. The response is closed on both the success and the failure
      // path.
      2 -> {
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        val started = resumed
        // The try also covers throwOnFailure on resume, so an IOException delivered through result
        // is wrapped the same way as one from await.
        val response = try {
          if (started) {
            if (!started) {
              Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
              return null
            }
            ResultChecks.throwOnFailure(result)
            result
          } else {
            ResultChecks.throwOnFailure(result)
            val client = subject as HttpClient
            val request = input as HttpRequest?
            val call = HttpCall(client, request)
            resumed = true
            val awaited = CallAwait.await(call, this)
            if (awaited === suspended) {
              return suspended
            }
            awaited
          }
        } catch (e: IOException) {
          throw MediaRequestException("network", e)
        }
        val httpResponse = response as HttpResponse
        val handler = extra as Invokable2
        val output: Any?
        try {
          val code = httpResponse.code
          if (code >= 400) {
            throw MediaServer.errorFor(code, HttpResponse.header(httpResponse, "X-Melneno-Reason") ?: HttpResponse.header(httpResponse, "X-Reason"))
          }
          var bodyText: Any? = null
          try {
            val body = httpResponse.body
            // request(65537) is true only when at least 65,537 bytes can be buffered. A body of
            // exactly 65,536 bytes is read, and one byte more throws BodyTooLargeException with
            // the status code.
            val source = body?.source()
            // Bodies larger than 64 KiB are rejected.
            if (source != null && source.request(65537L)) {
              throw BodyTooLargeException(code)
            }
            if (source != null) {
              bodyText = source.readUtf8()
            }
            // A missing body reaches the handler as an empty string, never as null.
            if (bodyText == null) {
              bodyText = ""
            }
          } catch (e: IOException) {
            throw MediaRequestException("network", e)
          }
          // The handler runs while the response is still open. A handler exception goes to the
          // catch that closes it.
          output = handler.invoke(code, bodyText)
        } catch (e: Throwable) {
          // Rethrows the original exception after closeFinally closes the response, passing that
          // exception along as the cause.
          try {
            throw e
          } finally {
            Closeables.closeFinally(httpResponse, e)
          }
        }
        // The success path closes the response only after the handler has returned.
        httpResponse.close()
        return output
      }
      // Shows the message in input through the MessageHost. Once show completes, it resets fields
      // of the chat state through ChatState.copy. A null message returns at once and leaves the
      // state untouched. Variants 6, 22, 26 and 29 follow the same pattern for their own state
      // types.
      3 -> {
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        val started = resumed
        val handler: ChatNoticeHandler
        if (started) {
          if (!started) {
            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
          }
          handler = subject as ChatNoticeHandler
          ResultChecks.throwOnFailure(result)
        } else {
          ResultChecks.throwOnFailure(result)
          val message = input as String? ?: return UnitValue.instance
          val host = target as MessageHost?
          handler = extra as ChatNoticeHandler
          // The handler is parked in subject because the resumed branch has no other way to reach
          // it.
          subject = handler
          resumed = true
          if (MessageHost.show(host, message, null, null, this, 14) === suspended) {
            return suspended
          }
        }
        // The reset runs only after show has finished, first entry or resume alike. It uses a
        // compareAndSet retry so that concurrent updates to the state survive.
        val state = handler.model.state
        while (true) {
          val current = state.getValue()
          if (state.compareAndSet(current, ChatState.copy(current as ChatState, null, null, null, 7))) {
            break
          }
        }
        return UnitValue.instance
      }
      // Saves the draft through the store. When save yields false, it launches a DraftCleanupTask
      // with the list in extra in the scope held in target. True does nothing more.
      4 -> {
        val store = subject as DraftStore
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        val started = resumed
        val saved: Any?
        if (started) {
          if (!started) {
            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
          }
          ResultChecks.throwOnFailure(result)
          saved = result
        } else {
          ResultChecks.throwOnFailure(result)
          val draft = input as Draft?
          resumed = true
          saved = store.save(draft, this)
          if (saved === suspended) {
            return suspended
          }
        }
        // The saved value is cast to Boolean, so a store returning anything else fails here with
        // ClassCastException.
        if (!(saved as Boolean)) {
          Launcher.launch(target as TaskScope?, null, null, DraftCleanupTask(extra as ArrayList<*>?, store, null, 4), 3)
        }
        return UnitValue.instance
      }
      // Converts the Android Rect to an IntRect, awaits the handler's capture for the session,
      // converts the returned IntRect back to a Rect and passes it to the Consumer in extra.
      5 -> {
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        val started = resumed
        val captured: Any?
        if (started) {
          if (!started) {
            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
          }
          ResultChecks.throwOnFailure(result)
          captured = result
        } else {
          ResultChecks.throwOnFailure(result)
          val handler = subject as ScrollCaptureHandler
          val session = input as ScrollCaptureSession?
          val bounds = target as Rect
          val rect = IntRect(bounds.left, bounds.top, bounds.right, bounds.bottom)
          resumed = true
          captured = handler.capture(session, rect, this)
          if (captured === suspended) {
            return suspended
          }
        }
        val capturedRect = captured as IntRect
        (extra as Consumer<Any?>).accept(RectConversions.toAndroidRect(capturedRect))
        return UnitValue.instance
      }
      6 -> {
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        val started = resumed
        val handler: ComposeNoticeHandler
        if (started) {
          if (!started) {
            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
          }
          handler = subject as ComposeNoticeHandler
          ResultChecks.throwOnFailure(result)
        } else {
          ResultChecks.throwOnFailure(result)
          val message = input as String? ?: return UnitValue.instance
          val host = target as MessageHost?
          handler = extra as ComposeNoticeHandler
          subject = handler
          resumed = true
          if (MessageHost.show(host, message, null, null, this, 14) === suspended) {
            return suspended
          }
        }
        val state = handler.model.state
        while (true) {
          val current = state.getValue()
          if (state.compareAndSet(
              current, ComposeState.copy(current as ComposeState, null, null, false, null, null, 0, null, 127))) {
            break
          }
        }
        return UnitValue.instance
      }
      // Collects the flow in subject with an EventHandlerTask built from the target, host and
      // Context. It returns Unit only once collection ends.
      7 -> {
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        val started = resumed
        if (started) {
          if (!started) {
            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
          }
          ResultChecks.throwOnFailure(result)
        } else {
          ResultChecks.throwOnFailure(result)
          val flow = subject as EventFlow?
          val task = EventHandlerTask(input as EventTarget?, target as MessageHost?, extra as Context?, null, 2)
          resumed = true
          if (FlowOps.collect(flow, task, this) === suspended) {
            return suspended
          }
        }
        return UnitValue.instance
      }
      // Unlike most variants, returns the value from accounts.update, or the resume result, as the
      // coroutine's own result instead of Unit.
      8 -> {
        // Starts as the suspension marker, so an immediate suspension from update is returned
        // unchanged.
        var outcome: Any? = CoroutineState.COROUTINE_SUSPENDED
        val started = resumed
        if (started) {
          if (started) {
            ResultChecks.throwOnFailure(result)
            outcome = result
          } else {
            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
            outcome = null
          }
        } else {
          ResultChecks.throwOnFailure(result)
          val store = (subject as AccountsModel).accounts
          val pubkey = (input as Profile).pubkey
          val first = target as String?
          val second = extra as String?
          resumed = true
          val updated = store.update(pubkey, first, second, this)
          if (updated !== outcome) {
            outcome = updated
          }
        }
        return outcome
      }
      // Same follow-all flow as variant 19, but for ContactsModel. It writes the plural notice and
      // an undo ListCallback into ContactsUiState, and removes the batch key from pendingFollows
      // instead of clearing a busy flag. The key stays in pendingFollows while the body is
      // suspended and is removed on any completion or throw.
      9 -> {
        val key = target as FollowBatchKey?
        val model = subject as ContactsModel
        val uiState = model.uiState
        val pending = model.pendingFollows
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        val started = resumed
        try {
          try {
            val followed: Any?
            if (started) {
              if (!started) {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
              }
              ResultChecks.throwOnFailure(result)
              followed = result
            } else {
              ResultChecks.throwOnFailure(result)
              val repository = model.followRepository
              val keys = input as List<*>
              val skipped = extra as Set<String?>
              val remaining = ArrayList<Any?>()
              for (item in keys) {
                if (!skipped.contains(item as String?)) {
                  remaining.add(item)
                }
              }
              resumed = true
              followed = (repository as DefaultFollowRepository).followAll(remaining, this)
              if (followed === suspended) {
                return suspended
              }
            }
            val list = followed as List<*>
            if (!list.isEmpty()) {
              while (true) {
                val current = uiState.getValue()
                val state = current as ContactsUiState
                val size = list.size
                val args = arrayOfNulls<Any>(1)
                args[0] = list.size
                if (uiState.compareAndSet(
                    current,
                    ContactsUiState.copy(state, PluralText(R.plurals.follow_all_done, size, ArrayUtils.asList(args)),
                      ListCallback(model, list, 11), null, 19))) {
                  break
                }
              }
            }
          } catch (e: CancellationException) {
            throw e
          } catch (e: Exception) {
            while (true) {
              val current = uiState.getValue()
              if (uiState.compareAndSet(
                  current, ContactsUiState.copy(current as ContactsUiState, ErrorTexts.toErrorText(e), null, null, 19))) {
                break
              }
            }
          }
        } catch (e: Throwable) {
          // Removal also runs for cancellation, so a cancelled batch can be started again.
          pending.remove(key)
          throw e
        }
        pending.remove(key)
        return UnitValue.instance
      }
      // Sets the member's role in the group through the repository, passing the member's id and
      // relay. The repository's result is discarded.
      10 -> {
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        val started = resumed
        if (started) {
          if (!started) {
            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
          }
          ResultChecks.throwOnFailure(result)
        } else {
          ResultChecks.throwOnFailure(result)
          val repository = (subject as GroupModel).repository
          val groupId = input as String?
          val member = target as GroupMember
          val memberId = member.id
          val role = extra as MemberRole?
          val relay = member.relay
          resumed = true
          if (repository.setMember(groupId, memberId, role, relay, this) === suspended) {
            return suspended
          }
        }
        return UnitValue.instance
      }
      // Resolves the requested list through the group's resolver. It stores the resolved list and
      // then the requested list on the MemberListCache. input is never reassigned, so the cache
      // read back from subject is the same object as input, and both fields land on it.
      11 -> {
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        val started = resumed
        val cache: MemberListCache
        val resolved: Any?
        if (started) {
          if (!started) {
            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
          }
          cache = subject as MemberListCache
          ResultChecks.throwOnFailure(result)
          resolved = result
        } else {
          ResultChecks.throwOnFailure(result)
          cache = input as MemberListCache
          val resolver = (target as GroupModel).resolver
          val requested = extra as List<*>?
          subject = cache
          resumed = true
          resolved = resolver.invoke(requested, this)
          if (resolved === suspended) {
            return suspended
          }
        }
        val list = resolved as List<*>
        cache.resolved = list
        val requestCache = input as MemberListCache
        val requested = extra as List<*>?
        requestCache.requested = requested
        return UnitValue.instance
      }
      // Drag loop. eventRef holds the current event, which the caller sets before the first entry.
      // The loop ends with Unit on DragStopped or DragCancelled, passes each DragDelta to the
      // handler, then receives the next event from the node's events channel. On resume, the
      // received event is written into the ref parked in input, and the loop goes on.
      12 -> {
        val eventRef = target as ValueRef
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        val started = resumed
        val handler: Invokable1
        if (started) {
          if (!started) {
            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
          }
          // input was set to the same ValueRef as target before suspending, so this write updates
          // the event the loop reads.
          val ref = input as ValueRef
          handler = subject as Invokable1
          ResultChecks.throwOnFailure(result)
          ref.element = result as DragEvent?
        } else {
          ResultChecks.throwOnFailure(result)
          handler = subject as Invokable1
        }
        while (true) {
          val event = eventRef.element
          if (event is DragStopped || event is DragCancelled) {
            return UnitValue.instance
          }
          // Events that are neither deltas nor stop events are skipped without calling the
          // handler.
          val delta = if (event is DragDelta) event else null
          if (delta != null) {
            handler.invoke(delta)
          }
          val events = (extra as DragGestureNode).events
          val next: DragEvent?
          if (events != null) {
            subject = handler
            input = eventRef
            resumed = true
            // Handler and ref are parked before receive because the suspended body is re-entered
            // at the top of the resume branch.
            val received = events.receive(this)
            if (received === suspended) {
              return suspended
            }
            next = received as DragEvent?
          } else {
            next = null
          }
          eventRef.element = next
        }
      }
      // Calls the nested SuspendTask2 in input with a DragScopeTask built from the scope, node and
      // axis. It returns Unit once that call finishes.
      13 -> {
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        val started = resumed
        if (started) {
          if (!started) {
            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
          }
          ResultChecks.throwOnFailure(result)
        } else {
          ResultChecks.throwOnFailure(result)
          val scope = subject as DragScope?
          val inner = input as SuspendTask2
          val node = target as DraggableNode?
          val axis = extra as DragAxis?
          val task = DragScopeTask(scope, node, axis, 16)
          resumed = true
          if (inner.invoke(task, this) === suspended) {
            return suspended
          }
        }
        return UnitValue.instance
      }
      // Calls the node's onDragStopped with one velocity component. The velocity is negated when
      // reverseDirection is set, and the y part is taken for Vertical, the x part otherwise. For
      // example, velocity (3, -5) reversed and vertical gives (-3, 5), so the amount is 5.
      14 -> {
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        val started = resumed
        if (started) {
          if (!started) {
            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
          }
          ResultChecks.throwOnFailure(result)
        } else {
          ResultChecks.throwOnFailure(result)
          val scope = subject as TaskScope?
          val node = input as DraggableNode
          val onStopped = node.onDragStopped
          val velocity = VelocityOps.times((target as DragStopped).velocity, if (node.reverseDirection) -1.0f else 1.0f)
          val axis = extra as DragAxis?
          val defaults: DragCallback = DragDefaults.noOpCallback
          val amount = if (axis === DragAxis.Vertical) VelocityOps.y(velocity) else VelocityOps.x(velocity)
          resumed = true
          if (onStopped.call(scope, amount, this) === suspended) {
            return suspended
          }
        }
        return UnitValue.instance
      }
      // Handles one channel result. A non-failed holder is stored in the ref and the body returns.
      // A closed result with a cause rethrows that cause. Otherwise any pending ref value is
      // emitted, with the NULL_VALUE sentinel turned into null, and then the ref is marked DONE.
      15 -> {
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        val started = resumed
        val ref: ValueRef
        if (started) {
          if (!started) {
            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
          }
          ref = input as ValueRef
          ResultChecks.throwOnFailure(result)
          // A resume means the emit has finished, so the ref is marked DONE here, just as on the
          // non-suspending path.
          ref.element = Sentinels.DONE
        } else {
          ResultChecks.throwOnFailure(result)
          val holder = (subject as ChannelResult).holder
          ref = target as ValueRef
          val failed = holder is ChannelFailed
          if (!failed) {
            ref.element = holder
          }
          val emitter = extra as FlowEmitter
          if (failed) {
            val closed = if (holder is ChannelClosed) holder else null
            val cause = closed?.cause
            if (cause != null) {
              throw cause
            }
            val pendingValue = ref.element
            // A null ref means nothing is pending, so the body skips emit and only marks DONE.
            if (pendingValue != null) {
              var value: Any? = null
              if (pendingValue !== Sentinels.NULL_VALUE) {
                value = pendingValue
              }
              subject = holder
              input = ref
              resumed = true
              if (emitter.emit(value, this) === suspended) {
                return suspended
              }
            }
            ref.element = Sentinels.DONE
          }
        }
        return UnitValue.instance
      }
      // Reacts to a SharingCommand by its ordinal. Ordinal 0 collects the upstream into the cell
      // and suspends until collection ends. Ordinal 1 does nothing. Ordinal 2 emits the initial
      // value held in extra. Any other ordinal goes to noWhenBranch.
      16 -> {
        val cell = target as MutableStateCell
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        val started = resumed
        if (started) {
          if (!started) {
            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
          }
          ResultChecks.throwOnFailure(result)
        } else {
          ResultChecks.throwOnFailure(result)
          val ordinal = (subject as SharingCommand).ordinal
          if (ordinal != 0) {
            if (ordinal != 1) {
              if (ordinal != 2) {
                WhenErrors.noWhenBranch()
                return null
              }
              val initial = extra
              if (initial === SharingSentinels.NO_VALUE) {
                cell.resetReplayCache()
                return UnitValue.instance
              }
              // tryEmit does not suspend, and its result is ignored.
              cell.tryEmit(initial)
            }
          } else {
            val upstream = input as SharedUpstream
            resumed = true
            if (upstream.collect(cell, this) === suspended) {
              return suspended
            }
          }
        }
        return UnitValue.instance
      }
      // Runs a FollowTask through the FollowQueue. On both normal completion and any throw, the
      // key in extra is removed from pendingKeys with a compareAndSet retry. The key stays in the
      // set while the body is suspended.
      17 -> {
        val key = extra as String?
        val queue = subject as FollowQueue
        val pendingKeys = queue.pendingKeys
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        val started = resumed
        try {
          val done: Any?
          if (started) {
            if (!started) {
              Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
              return null
            }
            ResultChecks.throwOnFailure(result)
            done = result
          } else {
            ResultChecks.throwOnFailure(result)
            val task = FollowTask(input as Invokable2?, target as FollowRepository?, null, 16)
            resumed = true
            done = queue.run(task, this)
            if (done === suspended) {
              return suspended
            }
          }
          // The queue result must be UnitValue; any other value throws ClassCastException and
          // reaches the cleanup in the catch.
          done as UnitValue
        } catch (e: Throwable) {
          // Retrying with fresh reads keeps keys that other callers add to or remove from the set
          // at the same time.
          while (true) {
            val current = pendingKeys.getValue()
            if (pendingKeys.compareAndSet(current, SetOps.minus(current as Set<*>, key))) {
              break
            }
          }
          throw e
        }
        while (true) {
          val current = pendingKeys.getValue()
          if (pendingKeys.compareAndSet(current, SetOps.minus(current as Set<*>, key))) {
            break
          }
        }
        return UnitValue.instance
      }
      // Shows the feed message and then sets the model's pendingNotice to null. A null message
      // skips both, so pendingNotice is left as it was.
      18 -> {
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        val started = resumed
        if (started) {
          if (!started) {
            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
          }
          val handler = subject as FeedNoticeHandler
          ResultChecks.throwOnFailure(result)
          // Clearing after resume mirrors the non-suspending path below, so the notice is cleared
          // exactly once either way.
          handler.model.pendingNotice.update(null)
        } else {
          ResultChecks.throwOnFailure(result)
          val message = input as String?
          if (message != null) {
            val host = target as MessageHost?
            val handler = extra as FeedNoticeHandler
            subject = handler
            resumed = true
            if (MessageHost.show(host, message, null, null, this, 14) === suspended) {
              return suspended
            }
            handler.model.pendingNotice.update(null)
          }
        }
        return UnitValue.instance
      }
      19 -> return followAllWithNotice(result)
      // Resolves the link in extra through MainActivity.resolveLink and writes the result into the
      // ValueScope received as the invoke argument.
      20 -> {
        var scope = subject as ValueScope?
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        val started = resumed
        val loaded: Any?
        if (started) {
          if (!started) {
            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
          }
          scope = input as ValueScope?
          ResultChecks.throwOnFailure(result)
          loaded = result
        } else {
          ResultChecks.throwOnFailure(result)
          val activity = target as MainActivity
          val link = extra as String?
          subject = null
          // The scope moves from subject to input before suspending, and the resume branch reads
          // it back from input.
          input = scope
          resumed = true
          val companion = MainActivity.Companion
          loaded = activity.resolveLink(link, this)
          if (loaded === suspended) {
            return suspended
          }
        }
        scope!!.setValue(loaded)
        return UnitValue.instance
      }
      // Never suspends. It navigates once, when the condition in input is true, the promptAllowed
      // flag kept in resumed is true, ready is exactly true and shown is false. For example, a
      // ready value of null or false does nothing.
      21 -> {
        val shownState = extra as MutableStateHolder
        ResultChecks.throwOnFailure(result)
        if ((input as MutableStateHolder).getValue() as Boolean && resumed) {
          val ready = (target as MutableStateHolder).getValue() as Boolean?
          if (Equality.areEqual(ready, true) && !(shownState.getValue() as Boolean)) {
            // shown is set before navigating, so a later run with the same states does not
            // navigate again.
            shownState.setValue(true)
            Navigator.navigate(subject as Navigator?, "monero-setup?intro=true&upgrade=false")
          }
        }
        return UnitValue.instance
      }
      // Same notice pattern as variant 3, resetting MessagesState fields after show completes. A
      // null message returns without touching the state.
      22 -> {
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        val started = resumed
        val handler: MessagesNoticeHandler
        if (started) {
          if (!started) {
            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
          }
          handler = subject as MessagesNoticeHandler
          ResultChecks.throwOnFailure(result)
        } else {
          ResultChecks.throwOnFailure(result)
          val message = input as String? ?: return UnitValue.instance
          val host = target as MessageHost?
          handler = extra as MessagesNoticeHandler
          subject = handler
          resumed = true
          if (MessageHost.show(host, message, null, null, this, 14) === suspended) {
            return suspended
          }
        }
        val state = handler.model.state as MutableStateCell
        while (true) {
          val current = state.getValue()
          if (state.compareAndSet(
              current, MessagesState.copy(current as MessagesState, null, null, false, false, null, 15))) {
            break
          }
        }
        return UnitValue.instance
      }
      // Takes the pool's lock and suspends if it is contended. Pool, lock and action are parked in
      // slots for resumption. It runs the action only when the pool is neither active nor shutting
      // down and returns whether the action ran. For example, active true gives false, and the
      // action is skipped.
      23 -> {
        val action = subject as PoolAction?
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        val started = resumed
        val pool: RelayPool
        val lock: LockHandle
        if (started) {
          if (!started) {
            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
          }
          pool = target as RelayPool
          lock = input as PoolMutex
          ResultChecks.throwOnFailure(result)
        } else {
          ResultChecks.throwOnFailure(result)
          pool = extra as RelayPool
          val poolLock = pool.lock
          subject = action
          input = poolLock
          target = pool
          resumed = true
          if (poolLock.lock(this, null) === suspended) {
            return suspended
          }
          lock = poolLock
        }
        var performed = true
        val outcome: Boolean
        try {
          // Both flags are read while holding the lock, so the check and the action happen without
          // another holder of the same lock in between.
          if (!(pool.active.getValue() as Boolean) && !pool.shuttingDown) {
            action!!.perform()
          } else {
            performed = false
          }
          outcome = performed
        } finally {
          // The unlock sits in finally, so a throwing action still releases the lock.
          lock.unlock(null)
        }
        return outcome
      }
      // Fetches from the listed relay URLs with the filter and timeout through the pool. The
      // fetched value is discarded and the body returns Unit.
      24 -> {
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        val started = resumed
        if (started) {
          if (!started) {
            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
          }
          ResultChecks.throwOnFailure(result)
        } else {
          ResultChecks.throwOnFailure(result)
          val pool = subject as RelayPool
          val urls = input as ArrayList<*>?
          val filter = target as Filter?
          val timeout = extra as Duration?
          resumed = true
          val companion = RelayPool.Companion
          if (pool.fetch(urls, filter, timeout, this) === suspended) {
            return suspended
          }
        }
        return UnitValue.instance
      }
      25 -> return sendEventAndReport(result)
      // Same notice pattern as variant 3, resetting NotesState fields after show completes.
      26 -> {
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        val started = resumed
        val handler: NotesNoticeHandler
        if (started) {
          if (!started) {
            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
          }
          handler = subject as NotesNoticeHandler
          ResultChecks.throwOnFailure(result)
        } else {
          ResultChecks.throwOnFailure(result)
          val message = input as String? ?: return UnitValue.instance
          val host = target as MessageHost?
          handler = extra as NotesNoticeHandler
          subject = handler
          resumed = true
          if (MessageHost.show(host, message, null, null, this, 14) === suspended) {
            return suspended
          }
        }
        val state = handler.model.state
        while (true) {
          val current = state.getValue()
          if (state.compareAndSet(
              current, NotesState.copy(current as NotesState, null, null, false, false, false, 0L, null, 127))) {
            break
          }
        }
        return UnitValue.instance
      }
      27 -> return downloadPictureAndUpload(result)
      28 -> return uploadMediaToDraft(result)
      else -> {
        // Variant 29 and any other unmatched variant: the same notice pattern, resetting fields of
        // the profile editor's uiState after show completes. A null message returns immediately.
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        val started = resumed
        val handler: ProfileEditorNotices
        if (started) {
          if (!started) {
            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
          }
          handler = subject as ProfileEditorNotices
          ResultChecks.throwOnFailure(result)
        } else {
          ResultChecks.throwOnFailure(result)
          val message = input as String? ?: return UnitValue.instance
          val host = target as MessageHost?
          handler = extra as ProfileEditorNotices
          subject = handler
          resumed = true
          if (MessageHost.show(host, message, null, null, this, 14) === suspended) {
            return suspended
          }
        }
        // The state comes from the handler's editor, read after show, so it is the editor's
        // current uiState at the time of the reset.
        val uiState = handler.editor.uiState
        while (true) {
          val current = uiState.getValue()
          if (uiState.compareAndSet(
              current,
              ProfileEditorState.copy(current as ProfileEditorState, null, null, false, false, null, null, null, 447))) {
            break
          }
        }
        return UnitValue.instance
      }
    }
  }
}
