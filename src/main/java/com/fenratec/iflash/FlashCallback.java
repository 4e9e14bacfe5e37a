/*
 * A method-free interface; implementing it only marks a type as one.
 */
package com.fenratec.iflash;

interface FlashCallback {
}
