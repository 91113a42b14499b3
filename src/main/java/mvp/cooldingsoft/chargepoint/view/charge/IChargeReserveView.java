package mvp.cooldingsoft.chargepoint.view.charge;

/**
 * Passes record and reservation ids on; it extends no base view interface.
 */
public interface IChargeReserveView {

    /**
     * 发送充电记录ID
     * @param recordId
     */
    void sendDataOfRecord(Long recordId);

    /**
     * 发送预约单号ID
     * @param appointOrderId
     */
    void sendAppointOrderId(Long appointOrderId);

}
