/*
 * Describes one order line as a GraphQL input object. LineItemBuilder collects the values, build()
 * rejects a null skuId or productDescription, and the package-private constructor copies the
 * builder's fields in order. quantity, price and amount are primitive doubles that are always
 * marshalled, defaulting to 0.0 when unset. listPrice, the three discount fields and
 * totalTaxAmount are Inputs written only when defined. equals compares doubles by their bit
 * patterns, and hashCode caches its first result.
 */
package app.field;

import java.io.IOException;
import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

public final class LineItem implements InputType {

    private final String skuId;

    private final String productDescription;

    /**
     * Primitive double with no absent state, so an unset builder value reaches the object and the
     * output as 0.0.
     */
    private final double quantity;

    /**
     * Absent unless listPrice(...) was called; listPrice(null) yields a defined Input that writes
     * a null value.
     */
    private final Input<Double> listPrice;

    private final double price;

    private final Input<Double> discountPercentage;

    /**
     * Written independently of discountAmount under its own key. Nothing here derives one from the
     * other or from discountPercentage.
     */
    private final Input<Double> discAmt;

    private final Input<Double> discountAmount;

    /**
     * Taken as given from the builder; nothing here computes it from quantity, price or the
     * discounts.
     */
    private final double amount;

    private final Input<Double> totalTaxAmount;

    private transient volatile int cachedHash;

    private transient volatile boolean hashComputed;

    LineItem(
        String skuId,
        String productDescription,
        double quantity,
        Input<Double> listPrice,
        double price,
        Input<Double> discountPercentage,
        Input<Double> discAmt,
        Input<Double> discountAmount,
        double amount,
        Input<Double> totalTaxAmount
    ) {
        this.skuId = skuId;
        this.productDescription = productDescription;
        this.quantity = quantity;
        this.listPrice = listPrice;
        this.price = price;
        this.discountPercentage = discountPercentage;
        this.discAmt = discAmt;
        this.discountAmount = discountAmount;
        this.amount = amount;
        this.totalTaxAmount = totalTaxAmount;
    }

    public static LineItemBuilder builder() {
        return new LineItemBuilder();
    }

    @Override
    public InputFieldMarshaller marshaller() {
        return new InputFieldMarshaller() {
            @Override
            public void marshal(InputFieldWriter $writer) throws IOException {
                // Optional fields are written only when they were set on the builder.
                $writer.writeCustom("skuID", DataType.ID, skuId);
                $writer.writeString("productDescription", productDescription);
                $writer.writeDouble("quantity", quantity);
                if (listPrice.defined) {
                    $writer.writeDouble("listPrice", listPrice.value);
                }
                $writer.writeDouble("price", price);
                if (discountPercentage.defined) {
                    $writer.writeDouble("discountPercentage", discountPercentage.value);
                }
                if (discAmt.defined) {
                    $writer.writeDouble("discAmt", discAmt.value);
                }
                if (discountAmount.defined) {
                    $writer.writeDouble("discountAmount", discountAmount.value);
                }
                $writer.writeDouble("amount", amount);
                if (totalTaxAmount.defined) {
                    $writer.writeDouble("totalTaxAmount", totalTaxAmount.value);
                }
            }
        };
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof LineItem) {
            LineItem that = (LineItem) o;
            // Doubles compare through Double.doubleToLongBits, matching the Double.hashCode used
            // below: NaN equals NaN while 0.0 and -0.0 differ, so equal objects get equal hashes.
            return (this.skuId.equals(that.skuId))
             && (this.productDescription.equals(that.productDescription))
             && ((Double.doubleToLongBits(this.quantity) == Double.doubleToLongBits(that.quantity)))
             && (this.listPrice.equals(that.listPrice))
             && ((Double.doubleToLongBits(this.price) == Double.doubleToLongBits(that.price)))
             && (this.discountPercentage.equals(that.discountPercentage))
             && (this.discAmt.equals(that.discAmt))
             && (this.discountAmount.equals(that.discountAmount))
             && ((Double.doubleToLongBits(this.amount) == Double.doubleToLongBits(that.amount)))
             && (this.totalTaxAmount.equals(that.totalTaxAmount));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Computed once and cached. cachedHash is written before hashComputed, and concurrent
        // first calls compute identical values.
        if (!hashComputed) {
            int h = 1;
            h *= 1000003;
            h ^= skuId.hashCode();
            h *= 1000003;
            h ^= productDescription.hashCode();
            h *= 1000003;
            // Double.valueOf(quantity).hashCode() folds the 64-bit pattern into an int, so it
            // agrees with the doubleToLongBits comparison in equals.
            h ^= Double.valueOf(quantity).hashCode();
            h *= 1000003;
            h ^= listPrice.hashCode();
            h *= 1000003;
            h ^= Double.valueOf(price).hashCode();
            h *= 1000003;
            h ^= discountPercentage.hashCode();
            h *= 1000003;
            h ^= discAmt.hashCode();
            h *= 1000003;
            h ^= discountAmount.hashCode();
            h *= 1000003;
            h ^= Double.valueOf(amount).hashCode();
            h *= 1000003;
            h ^= totalTaxAmount.hashCode();
            cachedHash = h;
            hashComputed = true;
        }
        return cachedHash;
    }

    /**
     * Collects values for a LineItem. Setters overwrite earlier calls and return the builder for
     * chaining.
     */
    public static final class LineItemBuilder {
        private String skuId;

        private String productDescription;

        private double quantity;

        private Input<Double> listPrice = Input.absent();

        private double price;

        private Input<Double> discountPercentage = Input.absent();

        private Input<Double> discAmt = Input.absent();

        private Input<Double> discountAmount = Input.absent();

        private double amount;

        private Input<Double> totalTaxAmount = Input.absent();

        LineItemBuilder() {}

        public LineItemBuilder amount(double amount) {
            this.amount = amount;
            return this;
        }

        /**
         * Only the two strings are checked. The primitive doubles cannot be null, so skipping
         * quantity, price or amount leaves 0.0 without any error.
         */
        public LineItem build() {
            Utils.checkNotNull(skuId, "skuID == null");
            Utils.checkNotNull(productDescription, "productDescription == null");
            return new LineItem(skuId, productDescription, quantity, listPrice, price, discountPercentage, discAmt, discountAmount, amount, totalTaxAmount);
        }

        public LineItemBuilder discAmt(Double discAmt) {
            this.discAmt = Input.fromNullable(discAmt);
            return this;
        }

        public LineItemBuilder discountAmount(Double discountAmount) {
            this.discountAmount = Input.fromNullable(discountAmount);
            return this;
        }

        public LineItemBuilder discountPercentage(Double discountPercentage) {
            this.discountPercentage = Input.fromNullable(discountPercentage);
            return this;
        }

        public LineItemBuilder listPrice(Double listPrice) {
            this.listPrice = Input.fromNullable(listPrice);
            return this;
        }

        public LineItemBuilder price(double price) {
            this.price = price;
            return this;
        }

        public LineItemBuilder productDescription(String productDescription) {
            this.productDescription = productDescription;
            return this;
        }

        public LineItemBuilder quantity(double quantity) {
            this.quantity = quantity;
            return this;
        }

        public LineItemBuilder skuId(String skuId) {
            this.skuId = skuId;
            return this;
        }

        public LineItemBuilder totalTaxAmount(Double totalTaxAmount) {
            this.totalTaxAmount = Input.fromNullable(totalTaxAmount);
            return this;
        }
    }
}
