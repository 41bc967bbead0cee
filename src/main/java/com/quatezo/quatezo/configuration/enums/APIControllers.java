/*
 * Lowercase snake_case API names; each constant's name() returns exactly the spelling written
 * here, underscores included.
 */
package com.quatezo.quatezo.configuration.enums;

public enum APIControllers {
    activities,
    clients,
    feeds,
    fields,
    gps_notes,
    invitations,
    invoices,
    machine_log_items,
    machines,
    registrations,
    settings,
    subscriptions,
    syncs,
    tasks,
    team_members,
    timesheets,
    users,
    inventories,
    inventory_items,
}
