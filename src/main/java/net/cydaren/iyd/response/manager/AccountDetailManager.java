/*
 * Adds no members, so only AParser's status and message helpers and its null-returning parse are
 * available.
 */
package net.cydaren.iyd.response.manager;

public class AccountDetailManager extends AParser {

}
