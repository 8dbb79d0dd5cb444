package messaging;

import app.animation.FadeController;

/** Puts an in-app message on screen: the message's controller and the on-screen state it shares. */
public class MessageDisplay {
    public FadeController controller;
    public FadeController.DisplayState displayState;
}
