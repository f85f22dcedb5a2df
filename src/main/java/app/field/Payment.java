/*
 * Carries one payment's amount, type code and order payment ID as a GraphQL input object.
 * PaymentBuilder collects the three values, build() rejects a null orderPaymentId, and every field
 * is written on each marshal because none is optional. equals and hashCode cover all three fields,
 * and the hash is cached after the first call.
 */
package app.field;

import java.io.IOException;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

public final class Payment implements InputType {

    private final double amount;

    private final int paymentType;

    private final String orderPaymentId;

    private transient volatile int cachedHash;

    private transient volatile boolean hashComputed;

    Payment(
        double amount,
        int paymentType,
        String orderPaymentId
    ) {
        this.amount = amount;
        this.paymentType = paymentType;
        this.orderPaymentId = orderPaymentId;
    }

    public static PaymentBuilder builder() {
        return new PaymentBuilder();
    }

    @Override
    public InputFieldMarshaller marshaller() {
        return new InputFieldMarshaller() {
            @Override
            public void marshal(InputFieldWriter $writer) throws IOException {
                $writer.writeDouble("amount", amount);
                $writer.writeInt("paymentType", paymentType);
                $writer.writeCustom("orderPaymentID", DataType.ID, orderPaymentId);
            }
        };
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Payment) {
            Payment that = (Payment) o;
            return ((Double.doubleToLongBits(this.amount) == Double.doubleToLongBits(that.amount)))
             && ((this.paymentType == that.paymentType))
             && ((this.orderPaymentId.equals(that.orderPaymentId)));
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (!hashComputed) {
            int h = 1;
            // Worked example with amount 0.0, whose Double hash is 0, and paymentType 2. h becomes
            // 1000003 and stays 1000003 after XOR 0. Then 1000003 * 1000003 = 1000006000009 wraps
            // to -721379959, and XOR 2 gives -721379957.
            h *= 1000003;
            h ^= Double.valueOf(amount).hashCode();
            h *= 1000003;
            h ^= paymentType;
            h *= 1000003;
            h ^= orderPaymentId.hashCode();
            cachedHash = h;
            hashComputed = true;
        }
        return cachedHash;
    }

    public static final class PaymentBuilder {
        private double amount;

        private int paymentType;

        private String orderPaymentId;

        PaymentBuilder() {}

        public PaymentBuilder amount(double amount) {
            this.amount = amount;
            return this;
        }

        public Payment build() {
            // amount and paymentType are primitives that default to 0 when unset, so
            // orderPaymentId is the only value build() can reject.
            Utils.checkNotNull(orderPaymentId, "orderPaymentID == null");
            return new Payment(amount, paymentType, orderPaymentId);
        }

        public PaymentBuilder orderPaymentId(String orderPaymentId) {
            this.orderPaymentId = orderPaymentId;
            return this;
        }

        public PaymentBuilder paymentType(int paymentType) {
            this.paymentType = paymentType;
            return this;
        }
    }
}
