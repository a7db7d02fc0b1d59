/*
 * Shows the stored host devices in a vertical list, where the user can reorder them by dragging
 * and remove them in an edit mode. initView wires the click listeners, the adapter and an
 * ItemTouchHelper. The ItemTouchHelper's callback is switched on by a long press and off when the
 * drag ends, and then the whole adapter list is written back through boxViewModel in display
 * order. initData loads the list once and chooses between the empty placeholder and the list. Edit
 * mode is tracked by the label of tvEditConfirm itself, and the remove path re-queries storage and
 * then resets that label, the delete bar and the empty state.
 */
package com.nn.box.activity

import android.view.View
import android.view.animation.TranslateAnimation
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nn.box.R
import com.nn.box.adapter.HostDeviceDragCallback
import com.nn.box.adapter.HostDeviceManagerAdapter
import com.nn.box.databinding.ActivityHostDeviceManagerBinding
import com.nn.common.base.BaseActivity
import com.nn.common.data.viewmodel.BoxRepository
import com.nn.common.factory.RepositoryFactory
import com.nn.common.utils.DialogHelper
import com.nn.common.utils.ToastUtils
import com.nn.common.utils.view.ViewVisibilityUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Description:主机设备管理
 */
class HostDeviceManagerActivity : BaseActivity<ActivityHostDeviceManagerBinding>(),
    View.OnClickListener {
    /**
     * Assigned in initView; initData and onClick use it without a check, so initView must run
     * before either of them.
     */
    private lateinit var hostDeviceManagerAdapter: HostDeviceManagerAdapter


    override fun isTitleBarEnabled(): Boolean {
        return true
    }

    /**
     * Created lazily on first access through the factory from RepositoryFactory; every storage
     * read and write on this screen goes through it.
     */
    private val boxViewModel by viewModels<BoxRepository>(factoryProducer = {
        RepositoryFactory.ViewModelFactories.provideBoxViewModelFactory(this)
    })

    override fun initView() {
        initTitleBar(true)
        binding.tvTitle.text = getString(R.string.box_host_device_manager)
        binding.tvEditConfirm.setOnClickListener(this)
        binding.tvRemove.setOnClickListener(this)
        binding.tvSelectAll.setOnClickListener(this)
        // The long-press lambda ignores its position argument and only enables dragging; the drag
        // itself then proceeds through the ItemTouchHelper attached below.
        hostDeviceManagerAdapter = HostDeviceManagerAdapter(this) { position ->
            // 长按后开启拖拽
            callback.setDragEnabled(true)
        }
        binding.rvHostDevice.run {
            adapter = hostDeviceManagerAdapter
            layoutManager = LinearLayoutManager(this@HostDeviceManagerActivity, RecyclerView.VERTICAL, false)
        }
        // The adapter lambda above reads callback, but that lambda only runs on a long press,
        // which can only happen after this assignment.
        callback = HostDeviceDragCallback(object :HostDeviceDragCallback.DragStateListener{
            override fun onMove(fromPosition: Int, toPosition: Int) {
                // moveItem gets the adapter and a new mutable list built from the adapter's
                // current data, so the reordering logic lives in HostDeviceDragCallback.
                callback.moveItem(hostDeviceManagerAdapter,hostDeviceManagerAdapter.getDataList().toMutableList(),fromPosition,toPosition)
            }

            override fun onDragStart(viewHolder: RecyclerView.ViewHolder, actionState: Int) {
                // 拖拽开始时的动画
                val itemView = viewHolder.itemView
                // The dragged row is enlarged to 1.2 times its size as feedback; onDragEnd puts
                // the scale back to 1.0.
                itemView.alpha = 1.0f
                itemView.scaleX = 1.2f
                itemView.scaleY = 1.2f
            }
            override fun onDragEnd(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                // Dragging is turned off so that a plain touch cannot start another drag before
                // the next long press, and then the new order is saved.
                callback.setDragEnabled(false)
                saveCurrentOrder()
                // 拖拽结束时的动画
                val itemView = viewHolder.itemView
                itemView.alpha = 1.0f
                itemView.scaleX = 1.0f
                itemView.scaleY = 1.0f
            }

            // Rewrites storage from the adapter's list. For example, [A, B, C] with C dragged to
            // the top becomes [C, A, B], and after the delete finishes, C, A and B are inserted in
            // that sequence.
            private fun saveCurrentOrder() {
                lifecycleScope.launch {
                    val deferred = async {
                        boxViewModel.deleteAll()
                    }
                    // Waiting here makes every insert below start only after deleteAll has
                    // returned, so the delete cannot remove rows written by this pass.
                    deferred.await()
                    // 清空数据库后按当前列表顺序重新写入
                    hostDeviceManagerAdapter.getDataList().forEach { deviceItem ->
                        withContext(Dispatchers.Main) {
                            boxViewModel.insert(deviceItem)
                        }
                    }
                }
            }
        })
        // 创建一个 ItemTouchHelper 并将 Callback attach 到 RecyclerView
        val itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(binding.rvHostDevice)
    }

    /**
     * Runs a single query in lifecycleScope. A null or empty result shows the no-device view and
     * hides the list and the edit button; otherwise the list goes to the adapter.
     */
    override fun initData() {
        lifecycleScope.launch {
            val list = boxViewModel.queryAll()
            if (list.isNullOrEmpty()) {
                ViewVisibilityUtils.show(binding.includeNoDevice.root)
                ViewVisibilityUtils.hide(binding.llHostDevice)
                ViewVisibilityUtils.hide(binding.tvEditConfirm)
            } else {
                ViewVisibilityUtils.hide(binding.includeNoDevice.root)
                ViewVisibilityUtils.show(binding.llHostDevice)
                ViewVisibilityUtils.show(binding.tvEditConfirm)
                hostDeviceManagerAdapter.setData(list)
            }
        }
    }

    /**
     * Declared here but assigned in initView; onMove and onDragEnd read it only when drag events
     * arrive.
     */
    private lateinit var callback: HostDeviceDragCallback


    /**
     * Inflates the layout with DataBindingUtil and makes it the content view, returning the
     * binding that the rest of the activity uses.
     */
    override fun dataBinding(): ActivityHostDeviceManagerBinding {
        return DataBindingUtil.setContentView(
            this, R.layout.activity_host_device_manager
        )
    }


    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch, so the click is ignored.
        when (v?.id) {
            //编辑切换
            R.id.tv_edit_confirm -> {
                val editConfirm = binding.tvEditConfirm

                // No field holds the edit state: the current label picks the branch, so the label
                // must always be box_edit or box_complete for the toggle to work.
                if (editConfirm.text == getString(R.string.box_edit)) {
                    editConfirm.text = getString(R.string.box_complete)
                    editConfirm.setTextColor(
                        ContextCompat.getColor(
                            this@HostDeviceManagerActivity,
                            R.color.common_FD9100
                        )
                    )
                    hostDeviceManagerAdapter.setEditMode(isEdit = true)
                    // Slides the delete bar from one full own height below its final place up into
                    // place over 300 ms.
                    val animation: TranslateAnimation =
                        TranslateAnimation(
                            TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f,
                            TranslateAnimation.RELATIVE_TO_SELF, 1f, TranslateAnimation.RELATIVE_TO_SELF, 0f
                        )
                    animation.duration = 300
                    binding.clDelBox.animation = animation
                    //显示删除栏
                    ViewVisibilityUtils.show(binding.clDelBox)
                    ViewVisibilityUtils.hide(binding.tvMoveTip)

                    binding.rvHostDevice.bottom = binding.clDelBox.height
                } else {
                    // Leaving edit mode clears the selection first, so a later remove only sees
                    // items picked in a new edit session.
                    hostDeviceManagerAdapter.clearSelection()
                    editConfirm.text = getString(R.string.box_edit)
                    editConfirm.setTextColor(
                        ContextCompat.getColor(
                            this@HostDeviceManagerActivity,
                            R.color.common_333333
                        )
                    )
                    hostDeviceManagerAdapter.setEditMode(isEdit = false)
                    ViewVisibilityUtils.hide(binding.clDelBox)
                    // The move tip comes back only with two or more devices; with a single device
                    // it stays hidden because there is nothing to reorder.
                    if (hostDeviceManagerAdapter.getDataList().size > 1) {
                        ViewVisibilityUtils.show(binding.tvMoveTip)

                    }
                }
            }
            //全选
            R.id.tv_select_all -> {
                hostDeviceManagerAdapter.selectAll()


            }
            //移除
            R.id.tv_remove -> {
                val selectList = hostDeviceManagerAdapter.getSelectedList()
                // Both null and empty mean nothing is selected; a toast is shown and no dialog
                // opens.
                if (selectList.isNullOrEmpty()) {
                    ToastUtils.showToast(getString(R.string.box_pls_select_need_remove_item))
                } else {
                    DialogHelper.showConfirmDialog(
                        this,
                        getString(R.string.box_confirm_to_remove),
                        getString(R.string.box_confirm_remove_msg),
                        getString(R.string.box_remove),
                        false
                    ) { yes ->
                        if (yes) {
                            lifecycleScope.launch {
                                // The selection is read again when the user confirms. Connected
                                // devices are skipped, so they stay in storage and reappear after
                                // the re-query.
                                hostDeviceManagerAdapter.getSelectedList().forEach {
                                    if (!it.connected) {
                                        boxViewModel.deleteByIpMac(it.ipMac)
                                    }
                                }
                                // The list is reloaded from storage instead of dropping rows
                                // locally, so skipped connected devices remain; a null result
                                // becomes an empty list.
                                hostDeviceManagerAdapter.setData(boxViewModel.queryAll() ?: emptyList())
                                //编辑switch
                                binding.tvEditConfirm.text = getString(R.string.box_edit)
                                binding.tvEditConfirm.setTextColor(
                                    ContextCompat.getColor(
                                        this@HostDeviceManagerActivity,
                                        R.color.common_333333
                                    )
                                )
                                // Leaves edit mode the same way the edit toggle does: the label is
                                // reset, the delete bar is hidden and the adapter leaves edit
                                // mode.
                                ViewVisibilityUtils.hide(binding.clDelBox)
                                hostDeviceManagerAdapter.setEditMode(isEdit = false)
                                if (hostDeviceManagerAdapter.getDataList().size > 1) {
                                    ViewVisibilityUtils.show(binding.tvMoveTip)
                                }
                                //删除完成之后view

                                if (hostDeviceManagerAdapter.getDataList().isNullOrEmpty()) {
                                    // When no rows remain, this shows the same empty state as
                                    // initData: the placeholder is shown and the list and edit
                                    // button are hidden.
                                    ViewVisibilityUtils.show(binding.includeNoDevice.root)
                                    ViewVisibilityUtils.hide(binding.llHostDevice)
                                    ViewVisibilityUtils.hide(binding.tvEditConfirm)
                                }
                            }

                        }
                    }
                }

            }
        }
    }

}
