/*
 * Empty open base shared by Simple and Complex; it adds no state or behavior.
 */
package fenbevia.co.`in`.sensephone.model.dralaFen

open class BaseDiff
