package yu.ac.bg.etf.javaqx.test.natives.core.jni;

import junit.framework.Assert;
import junit.framework.TestCase;

import yu.ac.bg.etf.javaqx.JavaQx;

public class TestJNIObject
	extends TestCase
{
	/**
	 * Holds one private field for each primitive type and one for Object. Native code reaches it
	 * either through these accessors or directly through the fields, so renaming a field or
	 * accessor breaks the native side.
	 */
	private static class JNITestObject {
    private boolean voidCalled;
    private boolean booleanField;
    private byte byteField;
    private char charField;
    private short shortField;
    private double doubleField;
    private float floatField;
    private int intField;
    private Object objectField;
    public void callVoidMethod() {
      voidCalled = true;
    }
    public boolean getBooleanField() {
      return booleanField;
    }
    public byte getByteField() {
      return byteField;
    }
    public char getCharField() {
      return charField;
    }
    public double getDoubleField() {
      return doubleField;
    }
    public float getFloatField() {
      return floatField;
    }
    public int getIntField() {
      return intField;
    }
    public Object getObjectField() {
      return objectField;
    }
    public short getShortField() {
      return shortField;
    }
    public boolean isVoidMethodCalled() {
      return voidCalled;
    }
    public void setBooleanField(boolean val) {
      booleanField = val;
    }
    public void setByteField(byte val) {
      byteField = val;
    }
    public void setCharField(char val) {
      charField = val;
    }
    public void setDoubleField(double val) {
      doubleField = val;
    }
    public void setFloatField(float val) {
      floatField = val;
    }
    public void setIntField(int val) {
      intField = val;
    }
    public void setObjectField(Object val) {
      objectField = val;
    }
    public void setShortField(short val) {
      shortField = val;
    }
  }

  /**
   * A fresh instance is created in setUp, so no field value carries over from one test to the
   * next.
   */
  private JNITestObject testObject = null;

	/**
	 * @function: _testCallBooleanMethod()
	 * @precondition: testObject has setBooleanField(value)
	 * @postcondition: returns testObject.getBooleanField()
	 * @return: boolean
	 */
	static native boolean _testCallBooleanMethod(Object object);

	/**
	 * @function: _testCallByteMethod()
	 * @precondition: testObject has setByteField(value)
	 * @postcondition: returns testObject.getByteField()
	 * @return: byte
	 */
	static native byte _testCallByteMethod(Object object);

	/**
	 * @function: _testCallCharMethod()
	 * @precondition: testObject has setCharField(value)
	 * @postcondition: returns testObject.getCharField()
	 * @return: char
	 */
	static native char _testCallCharMethod(Object object);

	/**
	 * @function: _testCallDoubleMethod()
	 * @precondition: testObject has setDoubleField(value)
	 * @postcondition: returns testObject.getDoubleField()
	 * @return: double
	 */
	static native double _testCallDoubleMethod(Object object);

	/**
	 * @function: _testCallFloatMethod()
	 * @precondition: testObject has setFloatField(value)
	 * @postcondition: returns testObject.getFloatField()
	 * @return: float
	 */
	static native float _testCallFloatMethod(Object object);

	/**
	 * @function: _testCallIntMethod()
	 * @precondition: testObject has setIntField(value)
	 * @postcondition: returns testObject.getIntField()
	 * @return: int
	 */
	static native int _testCallIntMethod(Object object);

	/**
	 * @function: _testCallObjectMethod()
	 * @precondition: testObject has setObjectField(value)
	 * @postcondition: returns testObject.getObjectField()
	 * @return: object
	 */
	static native Object _testCallObjectMethod(Object object);

	/**
	 * @function: _testCallShortMethod()
	 * @precondition: testObject has setShortField(value)
	 * @postcondition: returns testObject.getShortField()
	 * @return: short
	 */
	static native short _testCallShortMethod(Object object);

	/**
	 * @function: _testCallVoidMethod()
	 * @precondition: none
	 * @postcondition: sets voidCalled to true in testObject
	 * @return: void
	 */
	static native void _testCallVoidMethod(Object object);

	/**
	 * @function: _testGetBooleanField()
	 * @precondition: Object has boolean field instance
	 * @postcondition: returns object->instance
	 * @return: boolean
	 */
	static native boolean _testGetBooleanField(Object object);

	/**
	 * @function: _testGetByteField()
	 * @precondition: Object has byte field instance
	 * @postcondition: returns object->instance
	 * @return: byte
	 */
	static native byte _testGetByteField(Object object);

	/**
	 * @function: _testGetCharField()
	 * @precondition: Object has char field instance
	 * @postcondition: returns object->instance
	 * @return: char
	 */
	static native char _testGetCharField(Object object);

	/**
	 * @function: _testGetObjectClassMethod()
	 * @precondition: Object is not null
	 * @postcondition: returns class of object instance
	 * @return: Class
	 */
	static native Class _testGetObjectClassMethod(Object object);

	/**
	 * @function: _testGetDoubleField()
	 * @precondition: Object has double field instance
	 * @postcondition: returns object->instance
	 * @return: double
	 */
	static native double _testGetDoubleField(Object object);

	/**
	 * @function: _testGetFloatField()
	 * @precondition: Object has float field instance
	 * @postcondition: returns object->instance
	 * @return: float
	 */
	static native float _testGetFloatField(Object object);

	/**
	 * @function: _testGetIntField()
	 * @precondition: Object has field int instance
	 * @postcondition: returns object->instance
	 * @return: int
	 */
	static native int _testGetIntField(Object object);

	/**
	 * @function: _testGetObjectField()
	 * @precondition: Object has Object field instance
	 * @postcondition: returns object->instance
	 * @return: Object
	 */
	static native Object _testGetObjectField(Object object);

	/**
	 * @function: _testGetShortField()
	 * @precondition: Object has short field instance
	 * @postcondition: returns object->instance
	 * @return: short
	 */
	static native short _testGetShortField(Object object);

	/**
	 * @function: _testIsLive()
	 * @precondition: none
	 * @postcondition: none
	 * @return: bool
	 */
	static native boolean _testIsLive(Object object);

	/**
	 * @function: _testNewString()
	 * @precondition: none
	 * @postcondition: none
	 * @return: string
	 */
	static native String _testNewString(Object object);

	/**
	 * @function: _testNewStringUTF()
	 * @precondition: none
	 * @postcondition: none
	 * @return: string
	 */
	static native String _testNewStringUTF(Object object);

	/**
	 * @function: _testSetBooleanField()
	 * @precondition: none
	 * @postcondition: none
	 * @return: none
	 */
	static native void _testSetBooleanField(Object object, boolean val);

	/**
	 * @function: _testSetByteField()
	 * @precondition: none
	 * @postcondition: none
	 * @return: none
	 */
	static native void _testSetByteField(Object object, byte val);

	/**
	 * @function: _testSetCharField()
	 * @precondition: none
	 * @postcondition: none
	 * @return: none
	 */
	static native void _testSetCharField(Object object, char val);

	/**
	 * @function: _testSetDoubleField()
	 * @precondition: none
	 * @postcondition: none
	 * @return: none
	 */
	static native void _testSetDoubleField(Object object, double val);

	/**
	 * @function: _testSetFloatField()
	 * @precondition: none
	 * @postcondition: none
	 * @return: none
	 */
	static native void _testSetFloatField(Object object, float val);

	/**
	 * @function: _testSetIntField()
	 * @precondition: none
	 * @postcondition: none
	 * @return: none
	 */
	static native void _testSetIntField(Object object, int val);

	/**
	 * @function: _testSetObjectField()
	 * @precondition: none
	 * @postcondition: none
	 * @return: void
	 */
	static native void _testSetObjectField(Object object, Object val);

	/**
	 * @function: _testSetShortField()
	 * @precondition: none
	 * @postcondition: none
	 * @return: none
	 */
	static native void _testSetShortField(Object object, short val);

	/**
	 * @function: _testThrowInternalError()
	 * @precondition: none
	 * @postcondition: none
	 * @return: none
	 */
	static native void _testThrowInternalError(Object object);

	/**
	 * @function: _testThrowOutOfMemoryError()
	 * @precondition: none
	 * @postcondition: none
	 * @return: none
	 */
	static native void _testThrowOutOfMemoryError(Object object);

	/**
	 * @function: _testThrowRuntimeExcpetion()
	 * @precondition: none
	 * @postcondition: none
	 * @return: none
	 */
	static native void _testThrowRuntimeExcpetion(Object object);

	/**
	 * @function: _testToJStringMethod()
	 * @precondition: none
	 * @postcondition: none
	 * @return: string
	 */
	static native String _testToJStringMethod(Object object);

	/**
	 * @function: setUp()
	 * @precondition: none
	 * @postcondition: none
	 * @return: void
	 */
	public void setUp() throws Exception {
		// A new object for every test means that voidCalled starts out false and every field holds
		// its default value.
		JavaQx.initialize();
		testObject = new JNITestObject();
	}

	public void testExecCallBooleanMethod() {
    boolean val = true;
    testObject.setBooleanField(val);
  	Assert.assertEquals(val, 
  		_testCallBooleanMethod(testObject));
  }

	public void testExecCallByteMethod() {
    // Half of each type's maximum is a value that is neither zero nor a default. For example,
    // Byte.MAX_VALUE / 2 is 63 and Integer.MAX_VALUE / 2 is 1073741823, so a native call that
    // returns 0 cannot pass.
    byte val = (byte)(Byte.MAX_VALUE / 2);
    testObject.setByteField(val);
  	Assert.assertEquals(val, 
  		_testCallByteMethod(testObject));
  }

	public void testExecCallCharMethod() {
    char val = 'c';
    testObject.setCharField(val);
  	Assert.assertEquals(val, 
  		_testCallCharMethod(testObject));
  }

	public void testExecCallDoubleMethod() {
   	// A delta of 0.0 requires the double to come back bit for bit unchanged from the native call.
   	double val = Double.MAX_VALUE / 2;
    testObject.setDoubleField(val);
  	Assert.assertEquals(val, 
  		_testCallDoubleMethod(testObject), 0.0);
  }

	public void testExecCallFloatMethod() {
   	float val = Float.MAX_VALUE / 2f;
    testObject.setFloatField(val);
  	Assert.assertEquals(val, 
  		_testCallFloatMethod(testObject), 0.0f);
  }

	public void testExecCallIntMethod() {
  	int val = Integer.MAX_VALUE / 2;
    testObject.setIntField(val);
  	Assert.assertEquals(val, 
  		_testCallIntMethod(testObject));
  }

	public void testExecCallObjectMethod() {
  	// assertEquals on a plain Object falls back to identity, so the native side must return this
  	// very instance.
  	Object val = new Object();
    testObject.setObjectField(val);
  	Assert.assertEquals(val, 
  		_testCallObjectMethod(testObject));
  }

	public void testExecCallShortMethod() {
  	short val = (short)(Short.MAX_VALUE / 2);
    testObject.setShortField(val);
  	Assert.assertEquals(val, 
  		_testCallShortMethod(testObject));
  }

	public void testExecCallVoidMethod() {
  	// The flag can only become true through callVoidMethod, so this checks that the native code
  	// actually made the call.
  	_testCallVoidMethod(testObject); 
  	Assert.assertTrue(testObject.isVoidMethodCalled());
  }

	/**
	 * The test has no assertion and catches nothing. If the native method leaves a pending error,
	 * JUnit reports it as an error for this test.
	 */
	public void testExecFailThrowOutOfMemoryError() {
  	_testThrowOutOfMemoryError(testObject); 
  }

	public void testExecFailThrowRuntimeExcpetion() {
  	_testThrowRuntimeExcpetion(testObject); 
  }

	/**
	 * Reads the float field through the native accessor, even though the method name says Int.
	 */
	public void testExecFloatIntField() {
  	float expected = Float.MAX_VALUE / 2f;
  	testObject.setFloatField(expected);
  	float result = _testGetFloatField(testObject);
  	Assert.assertEquals(expected, result, 0.0f);
  }

	public void testExecGetBooleanField() {
    boolean val = true;
    testObject.setBooleanField(val);
  	Assert.assertEquals(val, 
  		_testGetBooleanField(testObject));
  }

	public void testExecGetByteField() {
    byte val = (byte)(Byte.MAX_VALUE / 2);
    testObject.setByteField(val);
  	Assert.assertEquals(val, 
  		_testGetByteField(testObject));
  }

	public void testExecGetCharField() {
    char val = 'c';
    testObject.setCharField(val);
  	Assert.assertEquals(val, 
  		_testGetCharField(testObject));
  }

	public void testExecGetDoubleField() {
   	double expected = Double.MAX_VALUE / 2.0;
  	testObject.setDoubleField(expected);
  	double result = _testGetDoubleField(testObject);
  	Assert.assertEquals(expected, result, 0.0);
  }

	public void testExecGetIntField() {
    int val = Integer.MAX_VALUE / 2;
    testObject.setIntField(val);
  	Assert.assertEquals(val, _testGetIntField(testObject));
  }

	/**
	 * The expected value is the runtime class of the nested JNITestObject, not Object.class.
	 */
	public void testExecGetObjectClassMethod() {  
  	Assert.assertEquals(testObject.getClass(), 
  		_testGetObjectClassMethod(testObject));
  }

	public void testExecGetShortField() {
  	short val = (short)(Short.MAX_VALUE / 2);
    testObject.setShortField(val);
  	Assert.assertEquals(val, 
  		_testGetShortField(testObject));
  }

	/**
	 * This test fails unless the native call returns true for a reachable object.
	 */
	public void testExecIsLive() {
  	Assert.assertTrue(_testIsLive(testObject));
  }

	/**
	 * The expected literals have to match the strings the native methods build.
	 */
	public void testExecNewString() {
  	Assert.assertEquals("TestString",
  		_testNewString(testObject));
  }

	public void testExecNewStringUTF() {
  	Assert.assertEquals("UTFTestString",
  		_testNewStringUTF(testObject));
  }

	/**
	 * Reads the Object field through the native accessor and checks identity, even though the
	 * method name says Int.
	 */
	public void testExecObjectIntField() {
	 	Object expected = new Object();
	 	testObject.setObjectField(expected);
	 	Object result = _testGetObjectField(testObject);
		Assert.assertEquals(expected, result);
	}

	/**
	 * Setter tests go the other way from the getter tests: native code writes the field and plain
	 * Java reads it back.
	 */
	public void testExecSetBooleanField() {
  	boolean val = true;
  	_testSetBooleanField(testObject, val);
  	Assert.assertEquals(val, testObject.getBooleanField());
  }

	public void testExecSetByteField() {
    byte val = (byte)(Byte.MAX_VALUE / 2); 
  	_testSetByteField(testObject, val);
  	Assert.assertEquals(val, testObject.getByteField());
  }

	public void testExecSetCharField() {
    char val = 'c'; 
  	_testSetCharField(testObject, val);
  	Assert.assertEquals(val, testObject.getCharField());
  }

	public void testExecSetDoubleField() {
    double val = Double.MAX_VALUE / 2; 
  	_testSetDoubleField(testObject, val);
  	Assert.assertEquals(val, testObject.getDoubleField(), 0.0);
  }

	public void testExecSetFloatField() {
    float val = Float.MAX_VALUE / 2f; 
  	_testSetFloatField(testObject, val);
  	Assert.assertEquals(val, testObject.getFloatField(), 0.0f);
  }

		public void testExecSetIntField() {
    int val = Integer.MAX_VALUE / 2;
  	_testSetIntField(testObject, val);
  	Assert.assertEquals(val, testObject.getIntField());
  }

	public void testExecSetObjectField() {
    Object val = new Object(); 
  	_testSetObjectField(testObject, val);
  	Assert.assertEquals(val, testObject.getObjectField());
  }

	public void testExecSetShortField() {
  	short val = (short)(Short.MAX_VALUE / 2);
  	_testSetShortField(testObject, val);
  	Assert.assertEquals(val, testObject.getShortField());
  }

	/**
	 * The native result has to equal the object's own toString(), including its identity hash.
	 */
	public void testExecToJStringMethod() {
  	Assert.assertEquals(testObject.toString(),
  		_testToJStringMethod(testObject));
  }
}
