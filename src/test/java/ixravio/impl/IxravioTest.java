/*
 * Each test starts IxravioDriver through run and asserts on the lines it prints. The second test
 * runs it twice, so the preferences written when the first run exits are read by the second start.
 */
package ixravio.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the program in its own JVM (as the start command does) in a scratch working directory
 * and home.
 */
class IxravioTest
{
	@TempDir
	Path dir;

	private String run( String... args ) throws Exception
	{
		// The child JVM uses the java binary and class path of the running JVM, so both the driver
		// and the program classes can be loaded.
		String java = System.getProperty( "java.home" ) + File.separator + "bin" + File.separator + "java";
		String[] command = new String[4 + args.length];
		command[0] = java;
		// user.home is pointed into the temporary directory, so the default workspace is expected
		// at home/.ixravio/default.wks there.
		command[1] = "-Duser.home=" + dir.resolve( "home" );
		command[2] = "-cp";
		command[3] = System.getProperty( "java.class.path" );
		// The final command is java, -Duser.home, -cp, the class path, the driver class name, and
		// then the given arguments.
		String[] all = new String[command.length + 1];
		System.arraycopy( command, 0, all, 0, 4 );
		all[4] = IxravioDriver.class.getName();
		System.arraycopy( args, 0, all, 5, args.length );
		Process process = new ProcessBuilder( all ).directory( dir.toFile() ).redirectErrorStream( true ).start();
		// stderr is merged into stdout, and all output is read until the stream closes, before
		// waiting for the exit.
		String out = new String( process.getInputStream().readAllBytes(), StandardCharsets.UTF_8 );
		assertTrue( process.waitFor( 60, TimeUnit.SECONDS ) );
		// A non-zero exit fails the test and shows the child's output.
		assertEquals( 0, process.exitValue(), out );
		return out;
	}

	@Test
	void mainOpensTheWindowWithItsMenuAndTheDefaultWorkspace() throws Exception
	{
		String out = run();
		assertTrue( out.contains( "visible=true title=IxraVio" ) && out.contains( "menus=File;Extensions;" ), out );
		assertTrue( out.contains( "workspace=" + dir.resolve( "home/.ixravio/default.wks" ) ), out );
		assertTrue( dir.resolve( "home/.ixravio/default.wks" ).toFile().isFile() );
	}

	@Test
	void exitSavesThePreferencesThatTheNextStartReads() throws Exception
	{
		// The first run moves the window to 40, 30, 700, 500 before exiting. The preferences then
		// appear as ixravio/preferences.xml under the working directory.
		run( "40", "30", "700", "500" );
		assertTrue( dir.resolve( "ixravio/preferences.xml" ).toFile().isFile() );
		String out = run();
		assertTrue( out.contains( "bounds=40,30,700,500" ), out );
		assertTrue( out.contains( "workspace=" + dir.resolve( "home/.ixravio/default.wks" ) ), out );
	}
}
