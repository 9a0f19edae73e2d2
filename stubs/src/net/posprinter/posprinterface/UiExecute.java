// Stand-in for the Xprinter SDK's net.posprinter.posprinterface.UiExecute (no registry serves it): the outcome
// of a port or write call, delivered on the main thread.
package net.posprinter.posprinterface;

public interface UiExecute {

    void onsucess();

    void onfailed();
}
