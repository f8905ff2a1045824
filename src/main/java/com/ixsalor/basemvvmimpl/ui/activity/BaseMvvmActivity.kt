package com.ixsalor.basemvvmimpl.ui.activity

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import com.ixsalor.basemvvmimpl.ui.fragment.BaseFragment
import com.ixsalor.basemvvmimpl.ui.listener.BackHandler
import com.ixsalor.basemvvmimpl.ui.viewmodel.BaseViewModel

/**
 * Base activity that connects activity with view model.
 *
 * @param <B> UI binding type.
 * @param <M> View model type.
 */
abstract class BaseMvvmActivity<B : ViewDataBinding, M : BaseViewModel> : BaseActivity() {
    /**
     *
     * Return layout id of current fragment or null if current fragment is not set.
     * Can be overriden.
     *
     * @return layout id of current fragment
     */
    open val currentFragmentId: Int?
        get() = null

    /**
     * View model instance.
     */
    protected lateinit var viewModel: M

    /**
     * Data binding of the activity layout.
     */
    protected lateinit var binding: B

    /**
     * Sets current state of loading.
     *
     * @param loading should data be loading
     */
    protected abstract fun setLoading(loading: Boolean)

    /**
     * Returns id of activitys layout.
     *
     * @return layout id
     */
    abstract val layoutId: Int

    /**
     * Returns id of view model variable in layout.
     *
     * @return id of variable
     */
    abstract val variableId: Int

    /**
     * Handles activity finish.
     */
    protected abstract fun onFinishRequested()

    /**
     * Errors reported by the view go to the view model, which turns them into messages for the
     * observers.
     */
    override fun onError(throwable: Throwable) {
        viewModel.handleError(throwable)
    }

    /**
     * Error messages observer that handles messages from view model.
     */
    private val textMessageObserver = object : Observer<BaseViewModel.TextMessage?> {
        override fun onChanged(textMessageWrapper: BaseViewModel.TextMessage?) {
            // A null value posted to this LiveData throws here, so the view model must never post
            // null.
            handleErrorMessage(textMessageWrapper!!)
        }
    }
    /**
     * Info messages observer that handles messages from view model.
     */
    private val actionMessageObserver = object : Observer<BaseViewModel.TextMessage?> {
        override fun onChanged(textMessageWrapper: BaseViewModel.TextMessage?) {
            handleInfoMessage(textMessageWrapper!!)
        }
    }
    /**
     * Observes loading state and sets view state accordingly.
     */
    private val loadingObserver = object : Observer<Boolean?> {
        override fun onChanged(loading: Boolean?) {
            // Posting null to loading throws on the !!.
            setLoading(loading!!)
        }
    }
    /**
     * Observes finish state and closes activity.
     */
    private val finishObserver = object : Observer<Boolean?> {
        // Any emitted value, even false or null, triggers finishing; the value itself is ignored.
        override fun onChanged(request: Boolean?) {
            onFinishRequested()
        }
    }

    /**
     * Handle error messages by showing them to user.
     *
     * @param textMessage text message containing the error message
     */
    protected fun handleErrorMessage(textMessage: BaseViewModel.TextMessage) {
        if (textMessage.actionText.isNullOrEmpty()) {
            showErrorMessage(textMessage.text)
        } else {
            showErrorMessageWithAction(
                textMessage.text,
                textMessage.actionText!!, textMessage.action
            )
        }
    }

    /**
     * Handle info messages by showing them to user.
     *
     * @param textMessage text message containing the info message
     */
    protected fun handleInfoMessage(textMessage: BaseViewModel.TextMessage) {
        if (textMessage.actionText.isNullOrEmpty()) {
            showInfoMessage(textMessage.text)
        } else {
            showInfoMessageWithAction(
                textMessage.text,
                textMessage.actionText!!, textMessage.action
            )
        }
    }

    /**
     * Find current container's fragment.
     *
     * @param layoutId layout id of fragment to find
     * @return current active fragment or null if no layout id is given
     */
    private fun findCurrentFragment(layoutId: Int? = currentFragmentId): BaseFragment? {
        // An empty container gives null; a fragment that is not a BaseFragment throws.
        return if (layoutId != null) supportFragmentManager.findFragmentById(
            layoutId!!
        ) as BaseFragment? else null
    }

    /**
     * Will handle back button click using BackHandler interface.
     */
    override fun onBackPressed() {
        val fragment = findCurrentFragment()
        // Back proceeds when the fragment doesn't implement BackHandler; otherwise the fragment
        // decides.
        if (fragment !is BackHandler || (fragment as BackHandler?)!!.onBackPressed()) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The order matters: initialize() must assign viewModel before bindLayout() passes it to
        // the binding, and the layout is set after super.onCreate() has installed the compat view
        // factory.
        initialize()
        super.onCreate(savedInstanceState)
        bindLayout()
        // The view model is attached only after the binding exists, and observers are registered
        // after that, so their first callbacks can touch binding.
        viewModel.attach(this)
        observeViewModel()
    }

    /**
     * Binds activity layout and view model.
     */
    private fun bindLayout() {
        binding = DataBindingUtil.setContentView(this, layoutId)
        binding.setLifecycleOwner(this)
        binding.setVariable(variableId, viewModel)
        binding.executePendingBindings()
    }

    /**
     * Setup view model observers.
     */
    private fun observeViewModel() {
        viewModel.textMessage.observe(this, textMessageObserver)
        viewModel.actionMessage.observe(this, actionMessageObserver)
        viewModel.loading.observe(this, loadingObserver)
        viewModel.finishRequest.observe(this, finishObserver)
    }
}
