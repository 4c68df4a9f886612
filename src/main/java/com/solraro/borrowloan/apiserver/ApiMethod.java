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
     * @param ReFundRecord
     * @return
     */
    public Observable<BillCenterBean> waitRepay(Map<String, Object> ReFundRecord) {
        return mService.waitRepay(ReFundRecord);
    }

    /**
     * 支持逾期的还款场景  逾期  逾期天数  逾期罚息  逾期费用
     *
     * @param ReFundRecord
     * @return
     */
    public Observable<LateRefundBean> lateRefund(Map<String, Object> ReFundRecord) {
        return mService.lateRefund(ReFundRecord);
    }


    /**
     * 支持还款用系统对单笔借款进行提前还款使用。
     *
     * @param ReFundRecord
     * @return
     */
    public Observable<PrePaymentBean> preRefund(Map<String, Object> ReFundRecord) {
        return mService.preRefund(ReFundRecord);
    }

    /**
     * 还款计划
     *
     * @param ReFundRecord
     * @return
     */
    public Observable<ArrayList<RefundPlanList>> preRefundPlan(Map<String, Object> ReFundRecord, String billSeq) {
        return mService.preRefundPlan(ReFundRecord, billSeq);
    }

    /**
     * 获取用户快捷支付授权协议
     *
     * @param UserBankCardInfo
     * @return
     */
    public Observable<ArrayList<BankCardInfoRes>> userBankCardInfo(Map<String, Object> UserBankCardInfo) {
        return mService.userBankCardInfo(UserBankCardInfo);
    }

    /**
     * 申请还款/前置订单
     *
     * @param queryBillParam
     * @return
     */
    public Observable<RefundOrderbean> refundPreOrder(Map<String, Object> ReFundRecord, OrderApplyReq queryBillParam) {
        return mService.refundPreOrder(ReFundRecord, queryBillParam);
    }

    /**
     * 确认还款
     *
     * @param Authorization
     * @param orderConfirmReq
     * @return
     */
    public Observable<ConfirmOrderBean> confirmOrder(Map<String, Object> Authorization, OrderConfirmReq orderConfirmReq) {
        return mService.confirmOrder(Authorization, orderConfirmReq);
    }

    /**
     * 还款记录信息查询
     *
     * @param ReFundRecord
     * @return
     */
    public Observable<RefundRecordBean> querRefundRecord(Map<String, Object> ReFundRecord) {
        return mService.querRefundRecord(ReFundRecord);
    }

    /**
     * 还款记录
     *
     * @param refundRecordDetails
     * @return
     */
    public Observable<ArrayList<RefundRecordDetailsBean>> reFundRecordDetails(Map<String, Object> refundRecordDetails) {
        return mService.reFundRecordDetails(refundRecordDetails);
    }

    /**
     * 借款记录
     *
     * @param borrowRecord
     * @return
     */
    public Observable<ArrayList<BorrowRecordBean>> borrowRecordList(Map<String, Object> borrowRecord) {
        return mService.borrowRecordList(borrowRecord);
    }
    /**
     * 借款记录详情
     * @param borrowRecord
     * @param loan_id
     * @return
     */
    public Observable<BorrowRecordDetailsBean> borrowDetials(Map<String,Object> borrowRecord,String loan_id){
        return mService.borrowDetials(borrowRecord,loan_id);
    }
}
