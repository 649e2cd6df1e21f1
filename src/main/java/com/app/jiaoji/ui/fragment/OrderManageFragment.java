/*
 * Shows one type of order as a paged list, loaded from the server and refreshed by pull-down, by
 * event-bus messages and after each order action succeeds. The order type comes from the fragment
 * arguments, and the same `orderDatas` list is shared with the adapter, so changing it and then
 * notifying the adapter is how rows change. Buttons on each row lead to detail, shop, comment and
 * pay screens, or run refund, cancel, delete and confirm-receipt requests behind confirmation
 * dialogs. Order-again sends the order's goods to the server for checking, rebuilds that shop's
 * local cart from the reply, then opens the shop. `initView` must have set up the views and
 * adapter before any refresh runs, because `autoRefresh` uses them directly.
 */
package com.app.jiaoji.ui.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.app.jiaoji.App;
import com.app.jiaoji.R;
import com.app.jiaoji.bean.BaseData;
import com.app.jiaoji.bean.cart.CartGoodsEntity;
import com.app.jiaoji.bean.order.GoodsEntity;
import com.app.jiaoji.bean.order.OrderDataEntity;
import com.app.jiaoji.bean.order.SubOrderData;
import com.app.jiaoji.bean.shop.GoodDataEntity;
import com.app.jiaoji.event.HomeTabEvent;
import com.app.jiaoji.event.RefreshOrderListEvent;
import com.app.jiaoji.greendao.gen.CartGoodsEntityDao;
import com.app.jiaoji.net.JRequest;
import com.app.jiaoji.net.RetrofitCallback;
import com.app.jiaoji.ui.activity.CommentEditActivity;
import com.app.jiaoji.ui.activity.OrderDetActivity;
import com.app.jiaoji.ui.activity.PayActivity;
import com.app.jiaoji.ui.activity.ShopActivity;
import com.app.jiaoji.ui.adapter.OrderAdapter;
import com.app.jiaoji.ui.fragment.base.LazyFragment;
import com.app.jiaoji.utils.BusUtils;
import com.app.jiaoji.utils.GreenDaoUtils;
import com.app.jiaoji.utils.ListUtils;
import com.app.jiaoji.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

public class OrderManageFragment extends LazyFragment {
    /**
     * Local cart table access, set in onCreate and used only by the order-again path, which
     * rewrites one shop's cart rows.
     */
    private CartGoodsEntityDao cartGoodsEntityDao;
    /**
     * Bundle key under which newInstance stores the order type and onCreate reads it back.
     */
    private static final String ORDER_TYPE = "type";

    /**
     * Built over orderDatas, so the adapter and this fragment work on the same list instance.
     */
    private OrderAdapter orderListAdapter;
    private ProgressDialog pbDialog;
    /**
     * Holds the reason picked in the cancel dialog; it is reset each time that dialog opens and
     * read when the confirm button is pressed.
     */
    private String cancelReason;
    /**
     * Holds the numeric refund reason picked in the refund dialog, reset to 2 when the dialog
     * opens so it matches the preselected first option.
     */
    private int refundReason;

    RecyclerView rvOrder;
    SwipeRefreshLayout refreshLayout;

    /**
     * Sent to the server as the list filter; a value of 5 also switches the comment type to 2 and
     * the pay type to 302.
     */
    private int currentOrderType;
    /**
     * Page counter starting at 1. Load more increments it, a refresh resets it to 1, and replies
     * whose page no longer matches it are ignored.
     */
    private int currentPage = 1;

    /**
     * Click positions from the adapter are used directly as indexes into this list.
     */
    private List<OrderDataEntity> orderDatas = new ArrayList<>();
    /**
     * 再来一单
     */
    private List<SubOrderData.GoodsEntity> orderAgainGoodsList = new ArrayList<>();

    /**
     * The type goes into the fragment arguments rather than a field, so the framework restores it
     * when it recreates the fragment.
     */
    public static OrderManageFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt(ORDER_TYPE, type);
        OrderManageFragment fragment = new OrderManageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so the event handlers below stop receiving
        // events once the fragment is destroyed.
        BusUtils.register(this);
        // Without arguments, currentOrderType keeps its default of 0.
        if (getArguments() != null) {
            currentOrderType = getArguments().getInt(ORDER_TYPE);
        }

        cartGoodsEntityDao = GreenDaoUtils.getInstance().getmDaoSession().getCartGoodsEntityDao();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusUtils.unregister(this);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_order_manage;
    }

    @Override
    public void loadData() {
        // The first load takes the same path as an event-driven refresh: scroll to top, reset to
        // page 1 and fetch.
        autoRefresh();
    }

    @Subscribe
    public void onTabSelect(HomeTabEvent event) {
        // Only a tab change to index 3 reloads this list; every other tab position is ignored.
        if (event.position == 3) {
            autoRefresh();
        }
    }

    @Subscribe
    public void refreshList(RefreshOrderListEvent event) {
        autoRefresh();
    }

    /**
     * Programmatic refresh: it shows the spinner itself, because calling setRefreshing does not
     * fire the pull-to-refresh listener, then restarts paging from page 1.
     */
    private void autoRefresh() {
        rvOrder.scrollToPosition(0);
        // Page size 20 here matches the full-page check in getListOrder that decides whether load
        // more stays on.
        orderListAdapter.openLoadMore(20, true);
        refreshLayout.setRefreshing(true);
        currentPage = 1;
        getListOrder();
    }

    @Override
    public void initView(View layout) {
        rvOrder = (RecyclerView) layout.findViewById(R.id.rv_order);
        refreshLayout = (SwipeRefreshLayout) layout.findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorAccent, R.color.red_btn_bg_pressed_color);
        orderListAdapter = new OrderAdapter(orderDatas);
        rvOrder.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvOrder.setAdapter(orderListAdapter);

        //空数据占位图
        View emptyView = getActivity().getLayoutInflater().inflate(R.layout.layout_empty_order, (ViewGroup) rvOrder.getParent(), false);
        orderListAdapter.setEmptyView(emptyView);

        View loadingView = getActivity().getLayoutInflater().inflate(R.layout.layout_loading_more, (ViewGroup) rvOrder.getParent(), false);
        orderListAdapter.setLoadingView(loadingView);

        // A pull gesture already shows the spinner, so this path only re-enables load more and
        // fetches page 1.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                orderListAdapter.openLoadMore(20, true);
                currentPage = 1;
                getListOrder();
            }
        });
        orderListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number rises before the request goes out, and getListOrder captures it
                // so a late reply can be matched against the current page.
                currentPage += 1;
                getListOrder();
            }
        });

        orderListAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                OrderDataEntity item = orderDatas.get(position);
                // Orders whose goodOwnType is 5 do not open a detail screen when the row is
                // tapped.
                if (item != null && item.goodOwnType != 5) {
                    Intent intent = new Intent(getContext(), OrderDetActivity.class);
                    intent.putExtra("orderId", item.id);
                    getActivity().startActivity(intent);
                }
            }
        });

        orderListAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                OrderDataEntity item = orderDatas.get(position);
                switch (view.getId()) {
                    case R.id.tv_order_time:
                    case R.id.iv_shop:
                    case R.id.tv_shop:
                        Intent intent = new Intent();
                        // Only goodOwnType 2 and 5 have a shop page; for any other type these taps
                        // do nothing.
                        if (item.goodOwnType == 2 || item.goodOwnType == 5) {
                            intent.setClass(getContext(), ShopActivity.class);
                            intent.putExtra("shopId", item.goodOwnId);
                            startActivity(intent);
                        }
                        break;
                    case R.id.btn_refund:
                        showRefundDialog(item);
                        break;
                    case R.id.btn_confirm:
                        confirmReceive(item.id);
                        break;
                    case R.id.btn_cancel:
                        showCancelDialog(item);
                        break;
                    case R.id.iv_delete:
                        showDeleteDialog(item.id, position);
                        break;
                    case R.id.btn_comment:
                        Intent intentComment = new Intent(getContext(), CommentEditActivity.class);
                        intentComment.putExtra("orderId", item.id);
                        // The comment screen gets type 2 when this list shows order type 5, and
                        // type 1 otherwise.
                        intentComment.putExtra("commentType", currentOrderType == 5 ? 2 : 1);
                        startActivity(intentComment);
                        break;
                    case R.id.btn_order_again:
                        // Order-again works only for goodOwnType 2; the button does nothing for
                        // other types.
                        if (item.goodOwnType == 2) {
                            orderAgain(item);
                        }
                        break;
                    case R.id.btn_pay:
                        Intent payIntent = new Intent(getContext(), PayActivity.class);
                        payIntent.putExtra("data", item.id);
                        // Pay type is 302 for a type-5 list and 301 otherwise; goodOwnType 3
                        // orders are also marked as run orders.
                        payIntent.putExtra("type", currentOrderType == 5 ? 302 : 301);
                        payIntent.putExtra("isRunOrder", item.goodOwnType == 3);
                        startActivity(payIntent);
                        break;
                }

            }
        });
    }

    /**
     * Rebuilds a cart from a past order. For example, an order with good A (goodFavorType "0") and
     * good B (goodFavorType "1") sends only A, with its count and the old price as
     * goodPriceDiscount.
     */
    private void orderAgain(final OrderDataEntity orderDataEntity) {
        showPdialog(getActivity());
        // The shared list is cleared first so goods from an earlier order-again attempt are not
        // sent again.
        orderAgainGoodsList.clear();
        for (GoodsEntity good : orderDataEntity.goods) {
            // A null or any non-"0" favor type drops the good, so an order made only of such goods
            // cannot be ordered again.
            if (good.goodFavorType != null && good.goodFavorType.equals("0")) {
                SubOrderData.GoodsEntity goodsData = new SubOrderData.GoodsEntity();
                goodsData.goodId = good.goodId;
                goodsData.goodCount = good.goodCount;
                goodsData.goodPriceDiscount = good.goodPrice;
                orderAgainGoodsList.add(goodsData);
            }
        }

        // When nothing qualifies, no request is made; a toast explains this and the progress
        // dialog opened above is closed.
        if (ListUtils.isEmpty(orderAgainGoodsList)) {
            Toast.makeText(App.getContext(), "该订单不支持再来一单", Toast.LENGTH_SHORT).show();
            dismissPdialog();
         } else {
            SubOrderData body = new SubOrderData();
            body.goods = orderAgainGoodsList;

            // The server returns current data for the goods. On success all returned goods go into
            // the cart and the shop opens expanded; on the busy reply the user first sees which
            // goods cannot be bought.
            JRequest.getJiaojiApi().checkOrder(body).enqueue(new RetrofitCallback<BaseData<ArrayList<GoodDataEntity>>>() {
                @Override
                public void onSuccess(Response<BaseData<ArrayList<GoodDataEntity>>> response) {
                    dismissPdialog();
                    addCart(orderDataEntity.goodOwnId, orderDataEntity.goodOwnName, response.body().data);
                    Intent intent = new Intent(getContext(), ShopActivity.class);
                    intent.putExtra("shopId", orderDataEntity.goodOwnId);
                    intent.putExtra("expand", true);
                    startActivity(intent);
                }

                @Override
                public void onSysBusy(Response<BaseData<ArrayList<GoodDataEntity>>> response) {
                    dismissPdialog();
                    showGoodsErrorDialog(orderDataEntity.goodOwnId, orderDataEntity.goodOwnName, response.body().data);
                }

                @Override
                public void onError(String error) {
                    dismissPdialog();
                    Toast.makeText(App.getContext(), error, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Lists only the goods that carry a reason. For example, data X with reason "sold out" and Y
     * with no reason gives the header line followed by "X - sold out".
     */
    private void showGoodsErrorDialog(final String shopId, final String shopName, final ArrayList<GoodDataEntity> data) {
        StringBuilder msg = new StringBuilder();
        msg.append("您还可以购买其他商品\n\n");
        for (int i = 0; i < data.size(); i++) {
            GoodDataEntity item = data.get(i);
            if (!StringUtils.checkStrIsNull(item.reason)) {
                msg.append(item.name).append(" - ").append(item.reason);
                msg.append("\n");
            }
        }

        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle("以下商品无法购买")
                .setMessage(msg.toString())
                .setPositiveButton("进入店铺", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        // Continuing rewrites the cart from the same data; addCart then skips
                        // goods that are deleted or not on sale.
                        addCart(shopId, shopName, data);
                        Intent intent = new Intent(getContext(), ShopActivity.class);
                        intent.putExtra("shopId", shopId);
                        intent.putExtra("expand", true);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).show();
        // The message view exists only after show(), so the text size is set afterwards; the null
        // check covers a dialog layout without that view.
        TextView messageText = (TextView) dialog.findViewById(android.R.id.message);
        if (messageText != null) {
            messageText.setTextSize(14);
        }
    }

    /**
     * Replaces the shop's cart contents. Every existing row for shopId is deleted first, then each
     * good with isDel 0 and status 1 is written through updateCartGoods, so unavailable goods are
     * simply left out.
     */
    private void addCart(final String shopId, String shopName, ArrayList<GoodDataEntity> data) {

            deleteCart(shopId);
            for (GoodDataEntity goodDataEntity : data) {
                if (goodDataEntity.isDel == 0 && goodDataEntity.status == 1) {
                    updateCartGoods(shopName, goodDataEntity);
                }
            }

    }

    /**
     * Writes one good into the local cart. The row is built up front, but it is inserted only when
     * no row with the same goodId exists; an existing row gets just its count changed, and a count
     * of 0 deletes it.
     */
    public void updateCartGoods(String shopName, final GoodDataEntity goodDataEntity) {
        CartGoodsEntity entity = new CartGoodsEntity();
        // A null key lets the DAO assign a new key when the row is inserted.
        entity.setKey(null);
        entity.setGoodOwnId(goodDataEntity.shopId);
        entity.setGoodOwnName(shopName);
        // Owner type is always 2, the only order type that order-again accepts.
        entity.setGoodOwnType(2);
        entity.setGoodId(goodDataEntity.id);
        entity.setGoodName(goodDataEntity.name);
        // Type and prices arrive as strings and are converted with StringUtils before storing.
        entity.setGoodType(StringUtils.parseInt(goodDataEntity.type));
        entity.setGoodCount(goodDataEntity.count);
        // The stored icon address is the server prefix joined directly to the path.
        entity.setIconUrl(goodDataEntity.iconServerUrl + goodDataEntity.iconPathUrl);
        entity.setPrice(StringUtils.parseDouble(goodDataEntity.price));
        entity.setDiscountPrice(StringUtils.parseDouble(goodDataEntity.priceDiscount));
        entity.setCountRemain(goodDataEntity.countRemain);
        entity.setOrderLimit(goodDataEntity.maxCountOrder);
        entity.setIsSupportZero(goodDataEntity.isSupportZero);

        // The lookup matches on goodId alone, not on shop, and its result decides between delete,
        // insert and update below.
        CartGoodsEntity existingEntity = cartGoodsEntityDao.queryBuilder()
                .where(CartGoodsEntityDao.Properties.GoodId.eq(goodDataEntity.id)).build().unique();
        //先判断可购数量, 如果是0, 直接删除购物车
        if (goodDataEntity.count == 0) {
            if (existingEntity != null) {
                cartGoodsEntityDao.deleteByKey(existingEntity.getKey());
            }
        } else {
            //判断购物车中有没有该物品, 如果有则修改数量, 如果没有则插入新数据
            if (existingEntity == null) {
                cartGoodsEntityDao.insert(entity);
            } else {
                // Only the count of an existing row changes here; its stored price, name and
                // limits keep their old values.
                existingEntity.setGoodCount(goodDataEntity.count);
                cartGoodsEntityDao.update(existingEntity);
            }
        }
    }

    /**
     * Removes every cart row whose owner id equals shopId, one key at a time.
     */
    private void deleteCart(String shopId){
        List<CartGoodsEntity> list = cartGoodsEntityDao.queryBuilder().where(CartGoodsEntityDao.Properties.GoodOwnId.eq(shopId)).list();
        for (int i = 0; i < list.size(); i++) {
            cartGoodsEntityDao.deleteByKey(list.get(i).getKey());
        }
    }

    private void getListOrder() {
        // Page 1 replaces the whole list. Later pages are appended by the adapter. A full page of
        // 20 keeps load more on, and a shorter page turns it off. A reply for a page that a refresh
        // has since replaced is dropped.
        final int page = currentPage;
        JRequest.getJiaojiApi().queryOrderByGoodOwnType(currentOrderType, page).enqueue(new RetrofitCallback<BaseData<List<OrderDataEntity>>>() {
            @Override
            public void onSuccess(Response<BaseData<List<OrderDataEntity>>> response) {
                // Example: load more has advanced to page 3 when the user pulls to refresh,
                // setting currentPage to 1. When the page-3 reply arrives, 3 is not 1, so it
                // returns without touching the list or the load-more state.
                if (page != currentPage) {
                    return;
                }
                if (response.body().data != null) {
                    // Page 1 clears the list and stops the spinner before filling the list, so the
                    // old rows never mix with the new ones.
                    if (currentPage == 1) {
                        orderDatas.clear();
                        refreshLayout.setRefreshing(false);
                        orderDatas.addAll(response.body().data);
                        orderListAdapter.notifyDataSetChanged();
                    } else {
                        // A reply of 20 rows keeps load more on for the next page; a reply of 13
                        // rows turns it off, because that is treated as the last page.
                        if (response.body().data.size() >= 20) {
                            orderListAdapter.notifyDataChangedAfterLoadMore(response.body().data, true);
                        } else {
                            orderListAdapter.notifyDataChangedAfterLoadMore(response.body().data, false);
                        }
                    }
                } else {
                    // With no data, page 1 leaves an empty list, so the empty view shows; a later
                    // page only closes load more and keeps the rows already loaded.
                    if (currentPage == 1) {
                        orderDatas.clear();
                        refreshLayout.setRefreshing(false);
                    } else {
                        orderListAdapter.notifyDataChangedAfterLoadMore(false);
                    }
                    orderListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onSysBusy(Response<BaseData<List<OrderDataEntity>>> response) {
                if (page != currentPage) {
                    return;
                }
                // A busy reply on page 1 clears the rows already shown and stops the spinner; on a
                // later page it only turns load more off.
                if (currentPage == 1) {
                    orderDatas.clear();
                    refreshLayout.setRefreshing(false);
                } else {
                    orderListAdapter.notifyDataChangedAfterLoadMore(false);
                }
                orderListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String error) {
                if (page != currentPage) {
                    return;
                }
                // Failure is handled the same way as a busy reply, so a failed refresh leaves the
                // empty view rather than the old rows.
                if (currentPage == 1) {
                    orderDatas.clear();
                    refreshLayout.setRefreshing(false);
                } else {
                    orderListAdapter.notifyDataChangedAfterLoadMore(false);
                }
                orderListAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * The position is captured when the row is tapped and used only after the server confirms the
     * delete.
     */
    private void showDeleteDialog(final String id, final int position) {
        new AlertDialog.Builder(getActivity())
                .setTitle("提示")
                .setMessage("删除后的订单将无法恢复，是否删除？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteOrder(id, position);
                    }
                })
                .show();
    }

    private void showRefundDialog(final OrderDataEntity item) {
        // Dialog index 0 maps to reason 2, index 1 to 3 and index 2 to 4; the default keeps the
        // field consistent if the dialog is confirmed without a new pick.
        refundReason = 2;
        new AlertDialog.Builder(getActivity())
                .setTitle("申请退款")
                .setSingleChoiceItems(new String[]{"配送超时", "货品不正确", "其他原因"}, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                refundReason = 2;
                                break;
                            case 1:
                                refundReason = 3;
                                break;
                            case 2:
                                refundReason = 4;
                                break;
                            default:
                                refundReason = 0;
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Passes the field's value at the moment of confirmation, so the later
                        // reminder dialog uses the choice made here.
                        showRefundRemind(item.id, refundReason);
                    }
                })
                .show();
    }

    /**
     * Second confirmation before the refund request; the parameter hides the field, so the reason
     * is fixed when this dialog opens.
     */
    private void showRefundRemind(final String id, final int refundReason) {
        new AlertDialog.Builder(getActivity())
                .setTitle("退款提示")
                .setMessage("您的退款将在2个工作日内原路退至您支付所使用的账户, 是否继续退款？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        applyRefund(id, refundReason);
                    }
                })
                .show();
    }

    private void showCancelDialog(final OrderDataEntity item) {
        // Set to the preselected first option, so confirming without tapping a choice still sends
        // a reason.
        cancelReason = "我不想买了";
        new AlertDialog.Builder(getActivity())
                .setTitle("取消订单")
                .setSingleChoiceItems(new String[]{"我不想买了", "信息填写错误，重新下单", "卖家缺货", "其他原因"}, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                cancelReason = "我不想买了";
                                break;
                            case 1:
                                cancelReason = "信息填写错误, 重新下单";
                                break;
                            case 2:
                                cancelReason = "卖家缺货";
                                break;
                            case 3:
                                cancelReason = "其他原因";
                                break;
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancelOrder(item.id, cancelReason);
                    }
                })
                .show();
    }

    /**
     * On success the list reloads from page 1 so the order shows its new status; on failure only a
     * toast is shown and the list is unchanged.
     */
    private void applyRefund(final String id, int reason) {

        JRequest.getJiaojiApi().applyRefund(id, reason).enqueue(new RetrofitCallback<BaseData>() {
            @Override
            public void onSuccess(Response<BaseData> response) {
                autoRefresh();
            }

            @Override
            public void onError(String error) {
                Toast.makeText(App.getContext(), error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Unlike the other actions, success removes the row locally at the captured position instead
     * of reloading the list.
     */
    private void deleteOrder(final String id, final int position) {
        JRequest.getJiaojiApi().deleteOrder(id).enqueue(new RetrofitCallback<BaseData>() {
            @Override
            public void onSuccess(Response<BaseData> response) {
                orderDatas.remove(position);
                orderListAdapter.notifyItemRemoved(position);
            }

            @Override
            public void onError(String error) {
                Toast.makeText(App.getContext(), error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Success reloads from page 1 so the confirmed order moves to its new state in the list.
     */
    private void confirmReceive(final String id) {
        JRequest.getJiaojiApi().confirmReceive(id).enqueue(new RetrofitCallback<BaseData>() {
            @Override
            public void onSuccess(Response<BaseData> response) {
                autoRefresh();
            }

            @Override
            public void onError(String error) {
                Toast.makeText(App.getContext(), error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends the reason text chosen in the cancel dialog; on success the list reloads from page 1.
     */
    private void cancelOrder(final String id, String reason) {
        JRequest.getJiaojiApi().cancelOrder(id, reason).enqueue(new RetrofitCallback<BaseData>() {
            @Override
            public void onSuccess(Response<BaseData> response) {
                autoRefresh();
            }

            @Override
            public void onError(String error) {
                Toast.makeText(App.getContext(), error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * A new dialog is created only when none is showing, so repeated calls do not stack dialogs;
     * it cannot be cancelled, so it stays up until dismissPdialog runs.
     */
    public void showPdialog(Context context) {
        if (pbDialog == null || !pbDialog.isShowing()) {
            pbDialog = new ProgressDialog(context);
            pbDialog.setMessage("加载中, 请稍后...");
            pbDialog.setCancelable(false);
            pbDialog.show();
        }
    }

    @Override
    public void dismissPdialog() {
        if (pbDialog.isShowing()) {
            pbDialog.dismiss();
        }
    }
}
