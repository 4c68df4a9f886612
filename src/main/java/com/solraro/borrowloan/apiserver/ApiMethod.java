/*
 * Exposes the ApiServer endpoints through the network-checking proxy that Api stores in mService.
 * Each method forwards its arguments unchanged and so inherits the proxy's behavior: an immediate
 * NetworkUnavailableException when offline, up to two retries for GET endpoints, none for the two
 * POST endpoints, and subscription on the io scheduler. Through @HeaderMap on the interface, each
 * entry of the headers map becomes a request header. Apis.get(ApiMethod.class) can build and cache
 * an instance through the implicit public no-argument constructor.
 */
package com.solraro.borrowloan.apiserver;

import com.solraro.borrowloan.api.Api;
import com.solraro.borrowloan.view.billcenter.bean.BankCardInfoRes;
import com.solraro.borrowloan.view.billcenter.bean.BillCenterBean;
import com.solraro.borrowloan.view.billcenter.bean.ConfirmOrderBean;
import com.solraro.borrowloan.view.billcenter.bean.LateRefundBean;
import com.solraro.borrowloan.view.billcenter.bean.PrePaymentBean;
import com.solraro.borrowloan.view.billcenter.bean.RefundOrderbean;
import com.solraro.borrowloan.view.billcenter.bean.RefundPlanList;
import com.solraro.borrowloan.view.billcenter.request.OrderApplyReq;
import com.solraro.borrowloan.view.billcenter.request.OrderConfirmReq;
import com.solraro.borrowloan.view.tradingrecord.bean.BorrowRecordBean;
import com.solraro.borrowloan.view.tradingrecord.bean.BorrowRecordDetailsBean;
import com.solraro.borrowloan.view.tradingrecord.bean.RefundRecordBean;
import com.solraro.borrowloan.view.tradingrecord.bean.RefundRecordDetailsBean;

import java.util.ArrayList;
import java.util.Map;

import rx.Observable;

public class ApiMethod extends Api<ApiServer> {


    /**
     * 待还订单信息
     *
     * @param headers
     * @return
     */
    public Observable<BillCenterBean> waitRepay(Map<String, Object> headers) {
        // The network check runs during this call; the request itself is sent only when the caller
        // subscribes.
        return mService.waitRepay(headers);
    }

    /**
     * 支持逾期的还款场景  逾期  逾期天数  逾期罚息  逾期费用
     *
     * @param headers
     * @return
     */
    public Observable<LateRefundBean> lateRefund(Map<String, Object> headers) {
        return mService.lateRefund(headers);
    }


    /**
     * 支持还款用系统对单笔借款进行提前还款使用。
     *
     * @param headers
     * @return
     */
    public Observable<PrePaymentBean> preRefund(Map<String, Object> headers) {
        return mService.preRefund(headers);
    }

    /**
     * 还款计划
     *
     * @param headers
     * @return
     */
    public Observable<ArrayList<RefundPlanList>> preRefundPlan(Map<String, Object> headers, String billSeq) {
        // billSeq fills the {billSeqNo} segment of the repay-plan path.
        return mService.preRefundPlan(headers, billSeq);
    }

    /**
     * 获取用户快捷支付授权协议
     *
     * @param headers
     * @return
     */
    public Observable<ArrayList<BankCardInfoRes>> userBankCardInfo(Map<String, Object> headers) {
        // Gson maps the response to an ArrayList, so the body must be a JSON array.
        return mService.userBankCardInfo(headers);
    }

    /**
     * 申请还款/前置订单
     *
     * @param queryBillParam
     * @return
     */
    public Observable<RefundOrderbean> refundPreOrder(Map<String, Object> headers, OrderApplyReq queryBillParam) {
        // A POST, so the proxy does not retry it; the Gson converter serializes the request object
        // to JSON.
        return mService.refundPreOrder(headers, queryBillParam);
    }

    /**
     * 确认还款
     *
     * @param headers
     * @param orderConfirmReq
     * @return
     */
    public Observable<ConfirmOrderBean> confirmOrder(Map<String, Object> headers, OrderConfirmReq orderConfirmReq) {
        // Also a POST, so a failure reaches the subscriber after one attempt.
        return mService.confirmOrder(headers, orderConfirmReq);
    }

    /**
     * 还款记录信息查询
     *
     * @param headers
     * @return
     */
    public Observable<RefundRecordBean> querRefundRecord(Map<String, Object> headers) {
        return mService.querRefundRecord(headers);
    }

    /**
     * 还款记录
     *
     * @param headers
     * @return
     */
    public Observable<ArrayList<RefundRecordDetailsBean>> reFundRecordDetails(Map<String, Object> headers) {
        return mService.reFundRecordDetails(headers);
    }

    /**
     * 借款记录
     *
     * @param headers
     * @return
     */
    public Observable<ArrayList<BorrowRecordBean>> borrowRecordList(Map<String, Object> headers) {
        return mService.borrowRecordList(headers);
    }
    /**
     * 借款记录详情
     * @param headers
     * @param loan_id
     * @return
     */
    public Observable<BorrowRecordDetailsBean> borrowDetials(Map<String,Object> headers,String loan_id){
        // loan_id fills the {loan_id} segment of the details path.
        return mService.borrowDetials(headers,loan_id);
    }
}
