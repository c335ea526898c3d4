package eventhub

/** The player screen's event hub. */
class EventHub
