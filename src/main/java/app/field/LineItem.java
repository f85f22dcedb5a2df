package app.field;

import d8.j_2;
import d8.k_2;
import f8.f_2;
import f8.g_2;
import f8.r_2;

/**
 * An immutable line item: quantity, price and amount are always present, and the other figures are
 * optional.
 */
public final class LineItem implements k_2 {

    private final String skuId;

    private final String productDescription;

    private final double quantity;

    private final j_2<Double> listPrice;

    private final double price;

    private final j_2<Double> discountPercentage;

    private final j_2<Double> discAmt;

    private final j_2<Double> discountAmount;

    private final double amount;

    private final j_2<Double> totalTaxAmount;

    /**
     * A lazily cached hash; the fields are final, so it cannot go stale.
     */
    private transient volatile int cachedHash;

    private transient volatile boolean hashComputed;

    /**
     * Reached only through LineItemBuilder.build(), which rejects a null skuId or
     * productDescription.
     */
    LineItem(
        String skuId,
        String productDescription,
        double quantity,
        j_2<Double> listPrice,
        double price,
        j_2<Double> discountPercentage,
        j_2<Double> discAmt,
        j_2<Double> discountAmount,
        double amount,
        j_2<Double> totalTaxAmount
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
    public f_2 a() {
        return new f_2() {
            @Override
            public void a(g_2 $writer) {
                // Optional fields are written only when they were set on the builder.
                $writer.d("skuID", DataType.ID, skuId);
                $writer.f("productDescription", productDescription);
                $writer.e("quantity", quantity);
                if (listPrice.b) {
                    $writer.e("listPrice", listPrice.a);
                }
                $writer.e("price", price);
                if (discountPercentage.b) {
                    $writer.e("discountPercentage", discountPercentage.a);
                }
                if (discAmt.b) {
                    $writer.e("discAmt", discAmt.a);
                }
                if (discountAmount.b) {
                    $writer.e("discountAmount", discountAmount.a);
                }
                $writer.e("amount", amount);
                // Like the other optional figures, it is left out when never set and written as
                // null when set to null.
                if (totalTaxAmount.b) {
                    $writer.e("totalTaxAmount", totalTaxAmount.a);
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
            // Doubles are compared by bit pattern, as Double.equals does: NaN equals NaN, but 0.0
            // and -0.0 differ. This matches the Double.hashCode used below.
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
        if (!hashComputed) {
            int h = 1;
            h *= 1000003;
            h ^= skuId.hashCode();
            h *= 1000003;
            h ^= productDescription.hashCode();
            h *= 1000003;
            // Double.valueOf(x).hashCode() folds the 64-bit pattern to 32 bits with XOR of the
            // high and low halves; it agrees with the bit comparison in equals().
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
            // The value is stored before the flag, so concurrent readers never return an unfilled
            // zero.
            cachedHash = h;
            hashComputed = true;
        }
        return cachedHash;
    }

    public static final class LineItemBuilder {
        private String skuId;

        private String productDescription;

        private double quantity;

        private j_2<Double> listPrice = j_2.a();

        private double price;

        private j_2<Double> discountPercentage = j_2.a();

        private j_2<Double> discAmt = j_2.a();

        private j_2<Double> discountAmount = j_2.a();

        private double amount;

        private j_2<Double> totalTaxAmount = j_2.a();

        LineItemBuilder() {}

        public LineItemBuilder amount(double amount) {
            this.amount = amount;
            return this;
        }

        /**
         * Only the two strings are checked; an unset double reaches the item as 0.0 instead of
         * failing.
         */
        public LineItem build() {
            r_2.b(skuId, "skuID == null");
            r_2.b(productDescription, "productDescription == null");
            return new LineItem(skuId, productDescription, quantity, listPrice, price, discountPercentage, discAmt, discountAmount, amount, totalTaxAmount);
        }

        public LineItemBuilder discAmt(Double discAmt) {
            this.discAmt = j_2.b(discAmt);
            return this;
        }

        public LineItemBuilder discountAmount(Double discountAmount) {
            this.discountAmount = j_2.b(discountAmount);
            return this;
        }

        public LineItemBuilder discountPercentage(Double discountPercentage) {
            this.discountPercentage = j_2.b(discountPercentage);
            return this;
        }

        public LineItemBuilder listPrice(Double listPrice) {
            this.listPrice = j_2.b(listPrice);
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
            this.totalTaxAmount = j_2.b(totalTaxAmount);
            return this;
        }
    }
}
