/*
 * Callback pair: Buy takes nothing; Receive takes an int id, price as text, and name.
 */
package com.dravibex.casinoroyal.config.i;

public interface IDialogTicket {
    void Buy();

    void Receive(int ticketId, String ticketPrice, String mName);
}
