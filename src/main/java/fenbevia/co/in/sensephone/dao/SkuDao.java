/*
 * Declares the SKU storage calls and builds upsertSku from them, choosing insert when getSKU finds
 * no row for the skuID and update when one exists.
 */
package fenbevia.co.in.sensephone.dao;

import java.util.List;

import fenbevia.co.in.sensephone.model.SKU;

public abstract class SkuDao {

    abstract void insertSKU(SKU sku);

    abstract void updateSKU(SKU sku);

    public abstract SKU getSKU(String id);

    public abstract void deleteSKU(String skuID);

    public abstract void deleteAllDangerous();

    public abstract List<String> getAllSkusID();

    /*list of active sku, active =1*/
    public abstract List<SKU> getAllActiveSkus();


    public void upsertSku(SKU sku) {
        // A null skuID finds no row, so such an SKU always takes the insert path.
        SKU dbsku = this.getSKU(sku.skuID);
        if (dbsku == null) {
            insertSKU(sku);
        } else {
            updateSKU(sku);
        }
    }

}
